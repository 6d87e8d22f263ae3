package com.zenmetix.android.feature.ecc_cart_checkout.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the gift card view. The LinearLayout argument is not kept as a field.
 */
public abstract class EccGiftCardViewBinding extends ViewDataBinding {

    public final AppCompatTextView amountView;

    public final ImageView iconView;

    public final AppCompatTextView labelView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    /**
     * The argument order here differs from the field declaration order, so constructor calls must
     * match this parameter list.
     */
    public EccGiftCardViewBinding(Object obj, View view, int i, AppCompatTextView titleView, AppCompatTextView amountView, AppCompatTextView labelView, ImageView iconView, LinearLayout linearLayout, AppCompatTextView valueView) {
        super(obj, view, i);
        this.titleView = titleView;
        this.amountView = amountView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
    }
}
