package com.zenmetix.android.controller.giftcard;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the fragment's fields to views in the inflated layout by resource id. Every field is
 * required, so a missing view fails fast at inject time instead of causing a null dereference
 * later.
 */
public class GiftCardDetailFrag$$ViewInjector {
  /**
   * Runs through ButterKnife.inject(this, v) in onCreateView, so all fields are set before any
   * listener or setText call in that method. The lookup order does not follow declaration order
   * and does not matter, since each lookup is independent.
   */
  public static void inject(ButterKnife.Finder finder, final GiftCardDetailFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131230944);
    // The message names both the id and the field so a layout mismatch can be traced. Marking the
    // field @Optional would skip this throw and leave the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230944"
          + "' for field 'giftCardImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast relies on the layout declaring this id with a matching view type. A mismatch throws
    // ClassCastException here instead of the IllegalStateException above.
    target.giftCardImage = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findById(source, 2131230945);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230945"
          + "' for field 'giftCardName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.giftCardName = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230946);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230946"
          + "' for field 'cardAmountMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardAmountMessage = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230948);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230948"
          + "' for field 'maxQuantityMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.maxQuantityMessage = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230952);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230952"
          + "' for field 'cardIncreaseBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardIncreaseBtn = (android.widget.ImageButton) view;
    view = finder.findById(source, 2131230950);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230950"
          + "' for field 'cardQuantityField' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardQuantityField = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230954);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230954"
          + "' for field 'cardDecreaseBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardDecreaseBtn = (android.widget.ImageButton) view;
    view = finder.findById(source, 2131230949);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230949"
          + "' for field 'amountEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.amountEditText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230956);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230956"
          + "' for field 'amountContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.amountContainer = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131230958);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230958"
          + "' for field 'totalAmountMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalAmountMessage = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230953);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230953"
          + "' for field 'addressedToText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressedToText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230961);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230961"
          + "' for field 'addressedFromText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressedFromText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230962);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230962"
          + "' for field 'cardMessageText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardMessageText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230963);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230963"
          + "' for field 'characterRemainingText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.characterRemainingText = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230964);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230964"
          + "' for field 'addToCartBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addToCartBtn = (com.zenmetix.android.view.StyledButton) view;
    view = finder.findById(source, 2131230967);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230967"
          + "' for field 'storePickupMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.storePickupMessage = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230970);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230970"
          + "' for field 'deliveryMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deliveryMessage = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230978);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230978"
          + "' for field 'productItemNumberText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productItemNumberText = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230980);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230980"
          + "' for field 'getProductModelIdText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.getProductModelIdText = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230981);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230981"
          + "' for field 'giftCardItemDetailsBullets' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.giftCardItemDetailsBullets = (android.widget.LinearLayout) view;
  }

  /**
   * Clears every injected field so views from a destroyed layout are not kept alive. After this,
   * any watcher or listener touching these fields would hit a null.
   */
  public static void reset(GiftCardDetailFrag target) {
    target.giftCardImage = null;
    target.giftCardName = null;
    target.cardAmountMessage = null;
    target.maxQuantityMessage = null;
    target.cardIncreaseBtn = null;
    target.cardQuantityField = null;
    target.cardDecreaseBtn = null;
    target.amountEditText = null;
    target.amountContainer = null;
    target.totalAmountMessage = null;
    target.addressedToText = null;
    target.addressedFromText = null;
    target.cardMessageText = null;
    target.characterRemainingText = null;
    target.addToCartBtn = null;
    target.storePickupMessage = null;
    target.deliveryMessage = null;
    target.productItemNumberText = null;
    target.getProductModelIdText = null;
    target.giftCardItemDetailsBullets = null;
  }
}
