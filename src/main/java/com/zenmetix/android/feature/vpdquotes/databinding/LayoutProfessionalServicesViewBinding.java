package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.LAB;

/**
 * Binding that wraps an included assembly layout and forwards its lab into it.
 */
public abstract class LayoutProfessionalServicesViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LayoutAssemblyViewBinding assemblyBinding;

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public LAB lab;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter named topDivider is the included assembly binding; tvReferenceNumbers and
   * imageView are not kept.
   */
  public LayoutProfessionalServicesViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider2, LayoutAssemblyViewBinding topDivider,
      TextView tvReferenceNumbers, ImageView imageView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = divider2;
    this.assemblyBinding = topDivider;
    this.rootLayout = rootLayout;
  }

  public abstract void setLab(LAB lab);
}
