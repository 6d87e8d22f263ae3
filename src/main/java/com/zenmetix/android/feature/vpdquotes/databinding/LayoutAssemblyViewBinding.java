package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.LAB;

/**
 * Binding for an assembly row; the lab variable fills its texts.
 */
public abstract class LayoutAssemblyViewBinding extends ViewDataBinding {
  public final TextView detailText;

  public final TextView priceText;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public LAB lab;

  /**
   * The assembly layout and image view are accepted but not kept, and priceWithDetailValue is
   * stored as detailText.
   */
  public LayoutAssemblyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailStatusAndDueDate, LinearLayout assemblyLayout, ImageView imageView,
      TextView priceWithTaxLabel, TextView priceWithDetailValue, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = detailStatusAndDueDate;
    this.priceText = priceWithTaxLabel;
    this.detailText = priceWithDetailValue;
    this.rootLayout = rootLayout;
  }

  public abstract void setLab(LAB lab);
}
