package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.TextView;

// Toggles a review text between its collapsed and fully expanded state.
class ShopProductReviewListFrag$1 implements View.OnClickListener {
  ShopProductReviewListFrag$1(ShopProductReviewListFrag frag) {
  }

  @Override
  public void onClick(View view) {
    TextView textView = (TextView)view;
    // The tag holds true when expanded; it must be set before the first click, or the unboxing
    // throws.
    if (((Boolean)textView.getTag(2131230787)).booleanValue()) {
      // Collapses back to five lines, matching MAX_LINES_WHEN_CLOSED.
      textView.setMaxLines(5);
      textView.setTag(2131230787, Boolean.valueOf(false));
    } else {
      textView.setMaxLines(Integer.MAX_VALUE);
      textView.setTag(2131230787, Boolean.valueOf(true));
    }
  }
}
