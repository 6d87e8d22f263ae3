package com.zenmetix.android.feature.wallet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem;

/**
 * Binding for the back face of an offer card; the item and the two trigger views are supplied by
 * the enclosing card binding.
 */
public abstract class ItemOfferBackBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView expiryView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @Bindable
    public OfferCardListItem mItem;

    /**
     * The view the card flips with, taken by id from the card root.
     */
    @Bindable
    public View mFlipTrigger;

    /**
     * The view for offer details, also taken by id from the card root.
     */
    @Bindable
    public View mDetailsTrigger;

    public ItemOfferBackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, ImageView logoView, View dividerView, AppCompatButton actionButton, AppCompatTextView subtitleView, AppCompatTextView expiryView, AppCompatImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.logoView = logoView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.expiryView = expiryView;
        this.badgeView = badgeView;
    }

    /**
     * Setters are abstract; the generated subclass records the change and schedules a rebind.
     */
    public abstract void setDetailsTrigger(@Nullable View _DetailsTrigger);

    public abstract void setFlipTrigger(@Nullable View _FlipTrigger);

    public abstract void setItem(@Nullable OfferCardListItem _OfferCardListItem);
}
