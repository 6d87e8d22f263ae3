package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

/**
 * Binding for the front face of an offer card, including the call-to-action buttons as a nested
 * binding.
 */
public abstract class ItemOfferFrontBinding extends ViewDataBinding {

    @NonNull
    public final ItemOfferCtaBinding ctaBinding;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final AppCompatTextView priceView;

    @NonNull
    public final AppCompatTextView expiryView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @Bindable
    public OfferCardListItem mItem;

    @Bindable
    public View mFlipTrigger;

    @Bindable
    public View mDetailsTrigger;

    /**
     * The more-icon view is accepted but not kept as a field.
     */
    public ItemOfferFrontBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoView, AppCompatImageView moreIcon, ItemOfferCtaBinding ctaBinding,
                                 AppCompatTextView titleView, AppCompatTextView priceView, AppCompatTextView subtitleView, AppCompatTextView expiryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.ctaBinding = ctaBinding;
        this.titleView = titleView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.expiryView = expiryView;
    }

    /**
     * Set by the card binding from views found by id on the card root.
     */
    public abstract void setDetailsTrigger(@Nullable View _DetailsTrigger);

    public abstract void setFlipTrigger(@Nullable View _FlipTrigger);

    public abstract void setItem(@Nullable OfferCardListItem _OfferCardListItem);
}
