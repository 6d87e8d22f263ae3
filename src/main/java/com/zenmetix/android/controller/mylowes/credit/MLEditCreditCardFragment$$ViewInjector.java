package com.zenmetix.android.controller.mylowes.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class MLEditCreditCardFragment$$ViewInjector {
  /**
   * Binds every field and click handler to views found in source. Each view is required, so a
   * missing id fails fast with IllegalStateException instead of leaving a null field that would
   * crash later.
   */
  public static void inject(final Finder finder, final MLEditCreditCardFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131231186);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231186' for field 'mCardNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNickname = (android.widget.EditText) view;
    view = finder.findById(source, 2131231320);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231320' for field 'mCardTypeImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardTypeImage = (android.widget.ImageView) view;
    view = finder.findById(source, 2131230891);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230891' for field 'mSaveCardBtn' and method 'onUpdateButtonClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSaveCardBtn = (android.widget.TextView) view;
    // The save view is both stored in a field and wired to onUpdateButtonClicked, so it is looked
    // up once for both uses.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        target.onUpdateButtonClicked(v);
      }
    });
    view = finder.findById(source, 2131231319);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231319' for field 'mCardNicknameError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNicknameError = (android.widget.TextView) view;
    view = finder.findById(source, 2131231321);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231321' for field 'mCardNumberError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardNumberError = (android.widget.TextView) view;
    view = finder.findById(source, 2131231326);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231326' for field 'mCardExpError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCardExpError = (android.widget.TextView) view;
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
    view = finder.findById(source, 2131231322);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231322' for field 'expirationGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.expirationGroup = (android.view.View) view;
    // The cancel and delete views are only wired to click handlers and are not kept in fields, so
    // reset has nothing to clear for them.
    view = finder.findById(source, 2131231316);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231316' for method 'onCancelButtonClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        target.onCancelButtonClick(v);
      }
    });
    view = finder.findById(source, 2131231318);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231318' for method 'onDeleteButtonClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        target.onDeleteButtonClick(v);
      }
    });
  }

  /**
   * Nulls every injected field so that views from a destroyed layout are not kept alive. After
   * this runs, the fields must not be used until inject runs again.
   */
  public static void reset(MLEditCreditCardFragment target) {
    target.mCardNickname = null;
    target.mCardTypeImage = null;
    target.mSaveCardBtn = null;
    target.mCardNicknameError = null;
    target.mCardNumberError = null;
    target.mCardExpError = null;
    target.expirationMonthSpinner = null;
    target.expirationYearSpinner = null;
    target.expirationGroup = null;
  }
}
