package com.zenmetix.android.controller.mylowes.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class MLAddCreditCardFragment$$ViewInjector {
  /**
   * Each view is looked up by its resource id. A missing view throws, so the layout must contain
   * every one of these ids.
   */
  public static void inject(Finder finder, final com.zenmetix.android.controller.mylowes.credit.MLAddCreditCardFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131231186);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231186' for field 'mCardNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNickname = (android.widget.EditText) view;
    view = finder.findById(source, 2131231319);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231319' for field 'mCardNicknameError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNicknameError = (android.widget.TextView) view;
    view = finder.findById(source, 2131231179);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231179' for field 'mCardNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNumber = (android.widget.EditText) view;
    view = finder.findById(source, 2131231321);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231321' for field 'mCardNumberError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNumberError = (android.widget.TextView) view;
    view = finder.findById(source, 2131230891);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230891' for field 'mAddCardBtn' and method 'addButtonClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAddCardBtn = (android.widget.TextView) view;
    // The add button calls addButtonClick on the fragment. There is no separate listener in the
    // fragment.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          target.addButtonClick(p0);
        }
      });
    view = finder.findById(source, 2131231327);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231327' for field 'mCardTypeBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardTypeBtn = (android.widget.Button) view;
    view = finder.findById(source, 2131231324);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231324' for field 'expirationMonthSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expirationMonthSpinner = (android.widget.Spinner) view;
    view = finder.findById(source, 2131231325);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231325' for field 'expirationYearSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expirationYearSpinner = (android.widget.Spinner) view;
    view = finder.findById(source, 2131231326);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231326' for field 'expirationError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expirationError = (android.widget.TextView) view;
    view = finder.findById(source, 2131231322);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231322' for field 'expirationGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This group holds the expiration fields. It is hidden or shown as a whole depending on the
    // card type.
    target.expirationGroup = (android.view.View) view;
  }

  /**
   * This clears every bound view so the fragment keeps no references to views after they are
   * released. The fields are null until inject runs again.
   */
  public static void reset(com.zenmetix.android.controller.mylowes.credit.MLAddCreditCardFragment target) {
    target.mCardNickname = null;
    target.mCardNicknameError = null;
    target.mCardNumber = null;
    target.mCardNumberError = null;
    target.mAddCardBtn = null;
    target.mCardTypeBtn = null;
    target.expirationMonthSpinner = null;
    target.expirationYearSpinner = null;
    target.expirationError = null;
    target.expirationGroup = null;
  }
}
