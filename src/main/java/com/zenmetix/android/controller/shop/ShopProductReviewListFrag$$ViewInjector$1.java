package com.zenmetix.android.controller.shop;

import android.view.View;

/**
 * Routes clicks on the sort button to onRatingsSort.
 */
final class ShopProductReviewListFrag$$ViewInjector$1 implements View.OnClickListener {
  final ShopProductReviewListFrag target;

  ShopProductReviewListFrag$$ViewInjector$1(ShopProductReviewListFrag target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    this.target.onRatingsSort(view);
  }
}
