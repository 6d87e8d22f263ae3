package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

/**
 * Binding for the call-to-action buttons on the front face; the item and views are used for
 * flipping.
 */
public abstract class ItemOfferCtaBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @Bindable
    public OfferCardListItem mItem;

    /**
     * The target and source views are passed to the item's flip when the primary button is
     * clicked.
     */
    @Bindable
    public View mTargetView;

    @Bindable
    public View mSourceView;

    public ItemOfferCtaBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setItem(@Nullable OfferCardListItem _OfferCardListItem);

    public abstract void setSourceView(@Nullable View _SourceView);

    public abstract void setTargetView(@Nullable View _TargetView);
}
