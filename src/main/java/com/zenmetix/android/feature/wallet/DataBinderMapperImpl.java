/*
 * Chooses the generated binding class for a data-bound wallet layout, so DataBindingUtil can
 * inflate that layout with its binding. A layout it does not know gets null, which the caller
 * reads as a layout without data binding.
 */
package com.zenmetix.android.feature.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.wallet.databinding.FragmentOfferListBindingImpl;
import com.zenmetix.android.feature.wallet.databinding.ItemOfferBackBindingImpl;
import com.zenmetix.android.feature.wallet.databinding.ItemOfferBindingImpl;
import com.zenmetix.android.feature.wallet.databinding.ItemOfferCtaBindingImpl;
import com.zenmetix.android.feature.wallet.databinding.ItemOfferFrontBindingImpl;

/** The data-binding compiler's mapper of the wallet module: the binding of each of its data-bound layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layout ids are compared in turn; the first match builds its binding over the already
        // inflated view.
        if (layoutId == R.layout.fragment_offer_list) return new FragmentOfferListBindingImpl(component, view);
        if (layoutId == R.layout.item_offer) return new ItemOfferBindingImpl(component, view);
        if (layoutId == R.layout.item_offer_back) return new ItemOfferBackBindingImpl(component, view);
        if (layoutId == R.layout.item_offer_front) return new ItemOfferFrontBindingImpl(component, view);
        if (layoutId == R.layout.item_offer_cta) return new ItemOfferCtaBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here: every id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout is looked up by tag; every tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The reverse of BR: 54 gives "item", 0 gives "_all", and any other id gives null.
        return id == BR.item ? "item" : id == BR._all ? "_all" : null;
    }
}
