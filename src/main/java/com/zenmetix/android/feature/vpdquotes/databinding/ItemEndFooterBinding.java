package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the list end footer, holding only the footer text view.
 */
public abstract class ItemEndFooterBinding extends ViewDataBinding {
  public final TextView footerText;

  public ItemEndFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }
}
