package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

/**
 * Card binding that includes a back and a front layout and hands its item to both.
 */
public abstract class ItemOfferBinding extends ViewDataBinding {

    @NonNull
    public final ItemOfferBackBinding backBinding;

    @NonNull
    public final ItemOfferFrontBinding frontBinding;

    @NonNull
    public final ConstraintLayout root;

    @Bindable
    public OfferCardListItem mItem;

    /**
     * The two included bindings plus the card's constraint layout root.
     */
    public ItemOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemOfferBackBinding backBinding, ItemOfferFrontBinding frontBinding, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBinding = backBinding;
        this.frontBinding = frontBinding;
        this.root = root;
    }
}
