package com.zenmetix.android.controller.mylowes.keyfobs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;

public class MLCardNewFrag$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zenmetix.android.controller.mylowes.keyfobs.MLCardNewFrag target, Object source) {
    View view;
    // Each bound field is looked up in the inflated view and must exist; a missing id fails at
    // once with an IllegalStateException that names both the field and the id.
    view = finder.findById(source, R.id.mainView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.mainView + "' for field 'mainView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mainView = (ScrollView) view;
    view = finder.findById(source, R.id.addressesSpinner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.addressesSpinner + "' for field 'addressesSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressesSpinner = (Spinner) view;
    view = finder.findById(source, R.id.noSavedAddresses);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.noSavedAddresses + "' for field 'noSavedAddresses' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noSavedAddresses = (RelativeLayout) view;
    view = finder.findById(source, R.id.haveSavedAddresses);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.haveSavedAddresses + "' for field 'haveSavedAddresses' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.haveSavedAddresses = (RelativeLayout) view;
    view = finder.findById(source, R.id.savedUserName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.savedUserName + "' for field 'savedUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.savedUserName = (TextView) view;
    view = finder.findById(source, R.id.savedAddress1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.savedAddress1 + "' for field 'savedAddress1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.savedAddress1 = (TextView) view;
    view = finder.findById(source, R.id.savedAddress3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.savedAddress3 + "' for field 'savedAddress3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.savedAddress3 = (TextView) view;
    view = finder.findById(source, R.id.savedPhoneNumber);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.savedPhoneNumber + "' for field 'savedPhoneNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.savedPhoneNumber = (TextView) view;
    // The four buttons are not stored; each is wired straight to its handler on the fragment, and
    // a missing one fails the same way as a missing field.
    view = finder.findById(source, R.id.addNewAddressBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.addNewAddressBtn + "' for method 'onAddAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures target, so the button keeps the fragment reachable for as long as the
    // view exists.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public final void onClick(android.view.View clicked) {
          target.onAddAddress(clicked);
        }
      });
    view = finder.findById(source, R.id.editAddressBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.editAddressBtn + "' for method 'onEditAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public final void onClick(android.view.View clicked) {
          target.onEditAddress(clicked);
        }
      });
    view = finder.findById(source, R.id.requestCard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.requestCard + "' for method 'onRequestCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public final void onClick(android.view.View clicked) {
          target.onRequestCard(clicked);
        }
      });
    view = finder.findById(source, R.id.registerCard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.registerCard + "' for method 'onRegisterCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public final void onClick(android.view.View clicked) {
          target.onRegisterCard(clicked);
        }
      });
  }
  /**
   * reset clears only the field references; the click listeners stay on the buttons, and any
   * fragment code that touches these fields after reset will see null.
   */
  public static void reset(com.zenmetix.android.controller.mylowes.keyfobs.MLCardNewFrag target) {
    target.mainView = null;
    target.addressesSpinner = null;
    target.noSavedAddresses = null;
    target.haveSavedAddresses = null;
    target.savedUserName = null;
    target.savedAddress1 = null;
    target.savedAddress3 = null;
    target.savedPhoneNumber = null;
  }
}
