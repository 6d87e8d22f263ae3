package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a protection plan row; only the root and the two dividers are kept.
 */
public abstract class LayoutProtectionPlanBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final ConstraintLayout rootLayout;

  public final View topDivider;

  /**
   * qtyImg is stored as topDivider and view as bottomDivider; the text and image views are not
   * kept.
   */
  public LayoutProtectionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView headerText, TextView quantityText,
      View qtyImg, View view, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topDivider = qtyImg;
    this.bottomDivider = view;
  }
}
