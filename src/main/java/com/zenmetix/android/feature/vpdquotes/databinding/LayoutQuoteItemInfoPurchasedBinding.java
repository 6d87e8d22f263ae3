package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo;

/**
 * Binding for a purchased quote item; itemInfo has no setter declared here.
 */
public abstract class LayoutQuoteItemInfoPurchasedBinding extends ViewDataBinding {
  public ProductQuotesItemInfo itemInfo;

  public final TextView detailText;

  public final ImageView imageView;

  public final TextView titleText;

  /**
   * Of the layout views, only the image and the title and subtitle texts are kept, as imageView,
   * titleText and detailText.
   */
  public LayoutQuoteItemInfoPurchasedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView imageView,
      LinearLayout productInfoLayout, LinearLayout savingsLayout, ConstraintLayout rootLayout,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = title;
    this.detailText = subtitle;
  }
}
