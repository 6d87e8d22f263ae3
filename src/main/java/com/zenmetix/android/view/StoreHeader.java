package com.zenmetix.android.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.sdk.network.manager.StoreManager;

/**
 * Fragment declared in layout XML; its title and analytics source come from the StoreHeader
 * styleable attributes.
 */
public class StoreHeader extends BaseFragment {

    private static final String TAG = StoreHeader.class.getSimpleName();

    TextView title;

    TextView storeName;

    private String headerTitle;

    private String analyticsSource;

    public StoreHeader() {
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Index 0 is the title and index 1 the analytics source; each is null when its attribute
        // is absent.
        TypedArray a = activity.obtainStyledAttributes(attrs,
                R.styleable.StoreHeader);
        headerTitle = a.getString(0);
        analyticsSource = a.getString(1);
        a.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_header, null);
        ButterKnife.inject(this, view);
        // The injection call above binds storeName and title, so it must run before these writes;
        // the store name is read once, here.
        storeName.setText(StoreManager.getInstance().getCurrentStore().getStoreName());
        title.setText(headerTitle);
        return view;
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    /**
     * Click handler wired by the view injector; opens the store finder as a modal fragment.
     */
    public void onChangeStore(View view) {
        StoreFindFrag fragment = StoreFindFrag.newModalInstance();
        activateNewFragment(fragment);
    }

}
