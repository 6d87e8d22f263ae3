package com.zenmetix.android.controller.mylowes.address;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledEditText;

/**
 * Binds each layout view to its fragment field by resource id and wires the save, cancel and
 * delete clicks; any missing view throws.
 */
public class MLPrefsAddressFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MLPrefsAddressFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231308);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231308' for field 'stateNameSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateNameSpinner = (Spinner) view;
    view = finder.findById(source, 2131231293);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231293' for field 'addressNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressNickname = (StyledEditText) view;
    view = finder.findById(source, 2131231296);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231296' for field 'firstName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.firstName = (StyledEditText) view;
    view = finder.findById(source, 2131231298);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231298' for field 'lastName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastName = (StyledEditText) view;
    view = finder.findById(source, 2131231300);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231300' for field 'companyName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.companyName = (StyledEditText) view;
    view = finder.findById(source, 2131231302);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231302' for field 'addressLine1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressLine1 = (StyledEditText) view;
    view = finder.findById(source, 2131231304);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231304' for field 'addressLine2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressLine2 = (StyledEditText) view;
    view = finder.findById(source, 2131231306);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231306' for field 'cityName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cityName = (StyledEditText) view;
    view = finder.findById(source, 2131231310);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231310' for field 'zipCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.zipCode = (StyledEditText) view;
    view = finder.findById(source, 2131231314);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231314' for field 'phoneNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneNumber = (StyledEditText) view;
    view = finder.findById(source, 2131231315);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231315' for field 'saveAddressBtn' and method 'updateAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveAddressBtn = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.updateAddress();
        }
      });
    // The cancel and delete buttons get click handlers only, with no field, so reset leaves them
    // untouched.
    view = finder.findById(source, 2131231316);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231316' for method 'cancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.cancel();
        }
      });
    view = finder.findById(source, 2131231318);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231318' for method 'delete' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.delete();
        }
      });
  }

  /**
   * Clears only the fields set in inject; click listeners stay on the views.
   */
  public static void reset(MLPrefsAddressFrag target) {
    target.stateNameSpinner = null;
    target.addressNickname = null;
    target.firstName = null;
    target.lastName = null;
    target.companyName = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.cityName = null;
    target.zipCode = null;
    target.phoneNumber = null;
    target.saveAddressBtn = null;
  }
}
