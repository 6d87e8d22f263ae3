package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.common_components.savings.views.YouSavedView;
import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo;
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter;
import com.zenmetix.android.feature.vpdquotes.utils.CartQuantityStepperView;

/**
 * Binding for the quote details item row; the layout inflation fills the view fields once and only
 * the two variables change later.
 */
public abstract class FragmentQuoteDetailsItemInfoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final Button actionButton;

  public final ConstraintLayout rootLayout;

  public final ComposeView composeView;

  public final CartQuantityStepperView quantityStepper;

  public final LinearLayout detailsLayout;

  public final ImageView imageView;

  public final TextView detailText;

  public final TextView priceText;

  public final TextView quantityText;

  public final YouSavedView savedView;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  public ProductQuotesItemInfo itemInfo;

  public QuoteDetailsItemInfoAdapter.ItemInfoViewHolder itemInfoViewHolder;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Several parameters are stored under different field names, for example detailStatusAndDueDate
   * becomes titleText and detailPrice becomes statusText; keep this mapping when reordering.
   */
  public FragmentQuoteDetailsItemInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Guideline guideline,
      LinearLayoutCompat linearLayoutCompat2, ImageView imageView, LinearLayout detailsLayout,
      CartQuantityStepperView quantityStepper, TextView detailStatusAndDueDate,
      Button actionButton, TextView detailTitle, TextView priceWithDetailValue,
      TextView quantityText, TextView detailPrice, TextView deliveredValue, ComposeView composeView,
      YouSavedView savedView) {
    // The guideline and the compat linear layout are accepted but not kept as fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.detailsLayout = detailsLayout;
    this.quantityStepper = quantityStepper;
    this.titleText = detailStatusAndDueDate;
    this.actionButton = actionButton;
    this.subtitleText = detailTitle;
    this.priceText = priceWithDetailValue;
    this.quantityText = quantityText;
    this.statusText = detailPrice;
    this.detailText = deliveredValue;
    this.composeView = composeView;
    this.savedView = savedView;
  }

  /**
   * Implementations are expected to mark the binding dirty so the new item info is drawn on the
   * next rebind.
   */
  public abstract void setItemInfo(ProductQuotesItemInfo itemInfo);

  public abstract void setItemInfoViewHolder(
      QuoteDetailsItemInfoAdapter.ItemInfoViewHolder itemInfoViewHolder);
}
