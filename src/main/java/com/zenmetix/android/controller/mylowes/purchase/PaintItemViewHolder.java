package com.zenmetix.android.controller.mylowes.purchase;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.view.StyledTextView;

/**
 * Holder class for paint item list item views.
 */
class PaintItemViewHolder {

    final MLInStoreOrderDetailFrag fragment;

    /* package */NetworkImageView productImage;
    /* package */StyledTextView productName;
    /* package */StyledTextView productItemNumber;
    /* package */StyledTextView productModel;
    /* package */View colorSwatch;
    /* package */StyledTextView colorName;
    /* package */StyledTextView formulaId;
    /* package */StyledTextView colorFinish;
    /* package */StyledTextView formulaCode1;
    /* package */StyledTextView orderQuantity;
    /* package */StyledTextView productPrice;
    /* package */StyledTextView unitPrice;
    /* package */StyledTextView itemNotAvailableOnline;
    /* package */View separator;
    /* package */RelativeLayout paintContainer;

    /**
     * Keeps a reference to the owning fragment, and a holder should not outlive that fragment's
     * views.
     */
    PaintItemViewHolder(MLInStoreOrderDetailFrag frag) {
        fragment = frag;
    }
}
