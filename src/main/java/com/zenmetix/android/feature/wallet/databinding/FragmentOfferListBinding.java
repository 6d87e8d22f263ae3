package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding for the offer list screen: a recycler view of offers plus a loading progress bar,
 * both required views.
 */
public abstract class FragmentOfferListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView offerList;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * The constructor takes the progress bar before the list; subclasses must pass the views in
     * this order.
     */
    public FragmentOfferListBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar progressBar, RecyclerView offerList) {

        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.offerList = offerList;
    }
}
