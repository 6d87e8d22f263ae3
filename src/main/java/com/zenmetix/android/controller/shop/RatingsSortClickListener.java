package com.zenmetix.android.controller.shop;

import android.view.View;

/**
 * Routes sort button clicks to the fragment's onRatingsSort handler.
 */
final class RatingsSortClickListener implements View.OnClickListener {
  private final ShopProductQAQuestionsListFrag target;

  RatingsSortClickListener(ShopProductQAQuestionsListFrag target) {
    this.target = target;
  }

  @Override public final void onClick(View view) {
    target.onRatingsSort(view);
  }
}
