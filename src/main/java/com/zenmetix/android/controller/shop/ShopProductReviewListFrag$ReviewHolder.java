package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Caches a review row's views so that recycled rows skip the lookups.
 */
class ShopProductReviewListFrag$ReviewHolder {

    TextView reviewTitle;
    TextView reviewerInfo;
    TextView reviewText;
    TextView helpfulQuantity;
    RatingBar ratingBar;

    public ShopProductReviewListFrag$ReviewHolder(View view) {
        ButterKnife.a(this, view);
    }
}
