package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.RTF;

/**
 * Binding for a required to function row; the RTF variable is held in mRtf.
 */
public abstract class ItemRequiredToFunctionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public RTF mRtf;

  public final TextView descriptionText;

  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView valueText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter names do not match the fields: backgroundImageView becomes titleText, title becomes
   * valueText and subtitle becomes descriptionText.
   */
  public ItemRequiredToFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backgroundImageView, ConstraintLayout rootLayout,
      ImageView imageView, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = backgroundImageView;
    this.rootLayout = rootLayout;
    this.iconView = imageView;
    this.valueText = title;
    this.descriptionText = subtitle;
  }

  public abstract void setRtf(RTF rtf);
}
