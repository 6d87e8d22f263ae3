package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.HaulAway;

/**
 * Binding for a haul away row showing its price and a tooltip description.
 */
public abstract class LayoutHaulAwayItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final View bottomDivider;

  public final TextView detailText;

  public HaulAway mHaulAway;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final View topDivider;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The first argument is stored as topDivider and the later view argument as bottomDivider;
   * several parameters are not kept at all.
   */
  public LayoutHaulAwayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, ConstraintLayout rootLayout, ImageView imageView, TextView header,
      TextView detailTitle, TextView priceWithDetailValue, TextView quantityText, View view,
      TextView detailPrice, ConstraintLayout detailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.titleText = header;
    this.bottomDivider = view;
    this.detailText = detailPrice;
  }

  public abstract void setHaulAway(HaulAway haulAway);
}
