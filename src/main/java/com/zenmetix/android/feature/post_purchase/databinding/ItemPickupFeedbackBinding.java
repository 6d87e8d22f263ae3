package com.zenmetix.android.feature.post_purchase.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.post_purchase.order.details.model.Feedback;

/**
 * The constructor takes image and logo views but never stores them; they are reached only through
 * the layout's id indexes.
 */
public abstract class ItemPickupFeedbackBinding extends ViewDataBinding {
  public Feedback feedback;

  public final AppCompatButton helpfulButton;

  public final AppCompatImageView notHelpfulButton;

  public final View divider;

  public final ConstraintLayout container;

  public final AppCompatTextView titleView;

  public final AppCompatTextView messageView;

  public final AppCompatTextView footerView;

  public final AppCompatTextView dateView;

  public ItemPickupFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton helpfulButton, AppCompatImageView notHelpfulButton, AppCompatImageView image,
      View divider, ConstraintLayout container, AppCompatTextView logo,
      AppCompatTextView titleView, AppCompatTextView messageView, AppCompatTextView footerView,
      AppCompatTextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpfulButton = helpfulButton;
    this.notHelpfulButton = notHelpfulButton;
    this.divider = divider;
    this.container = container;
    this.titleView = titleView;
    this.messageView = messageView;
    this.footerView = footerView;
    this.dateView = dateView;
  }

  /**
   * Implementations must mark the binding dirty and schedule a rebind; assigning the field
   * directly does not refresh the views.
   */
  public abstract void setFeedback(Feedback feedback);
}
