package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.Fulfilment;
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter;

/**
 * Binding for a fulfilment method row with optional dividers, a chevron and a compose area.
 */
public abstract class LayoutFulfilmentMethodBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final View bottomDivider;

  public final AppCompatImageView chevronView;

  public final ComposeView composeView;

  public final TextView detailText;

  public final ConstraintLayout rootLayout;

  public final TextView statusText;

  public final TextView titleText;

  public final View topDivider;

  public final ImageView iconView;

  public Fulfilment fulfilment;

  public QuoteDetailsItemInfoAdapter.ItemInfoViewHolder itemInfoViewHolder;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter names do not match the fields they fill, for example refreshIcon becomes chevronView
   * and disclaimerTitle becomes bottomDivider.
   */
  public LayoutFulfilmentMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView imageBuilderView,
      AppCompatImageView refreshIcon, TextView title, TextView refreshText, TextView subtitle,
      View footerImageView, View disclaimerTitle, ComposeView disclaimerView,
      TextView disclaimerDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = imageBuilderView;
    this.chevronView = refreshIcon;
    this.titleText = title;
    this.detailText = refreshText;
    this.topDivider = footerImageView;
    this.bottomDivider = disclaimerTitle;
    this.composeView = disclaimerView;
    this.statusText = disclaimerDescription;
  }

  public abstract void setFulfilment(Fulfilment fulfilment);

  public abstract void setItemInfoViewHolder(
      QuoteDetailsItemInfoAdapter.ItemInfoViewHolder itemInfoViewHolder);
}
