package com.zenmetix.android.controller.mylowes.keyfobs;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;

/**
 * Binds the fields of MLCardRegisterFrag to views in its layout and wires the scan button.
 */
public class MLCardRegisterFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MLCardRegisterFrag target, Object source) {
    View view;
    // Every view here is required. A missing id fails with IllegalStateException, so the layout
    // must contain all five views.
    view = finder.findById(source, 2131231179);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231179' for field 'myLowesCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myLowesCard = (StyledEditText) view;
    view = finder.findById(source, 2131230999);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230999' for field 'phoneNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneNum = (StyledEditText) view;
    view = finder.findById(source, 2131231176);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231176' for field 'registerCardBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerCardBtn = (StyledButton) view;
    view = finder.findById(source, 2131231177);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231177' for field 'mainView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mainView = (ScrollView) view;
    view = finder.findById(source, 2131231180);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231180' for method 'onScanClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View p0) {
        target.onScanClicked(p0);
      }
    });
  }

  /**
   * Clears only the view fields. The scan button listener stays on its view.
   */
  public static void reset(MLCardRegisterFrag target) {
    target.myLowesCard = null;
    target.phoneNum = null;
    target.registerCardBtn = null;
    target.mainView = null;
  }
}
