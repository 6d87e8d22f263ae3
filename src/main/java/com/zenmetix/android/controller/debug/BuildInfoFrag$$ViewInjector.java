package com.zenmetix.android.controller.debug;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds each field of BuildInfoFrag to a view in the inflated layout. Every lookup is required: a
 * missing id throws IllegalStateException naming the field. Fields are assigned in declaration
 * order, so a failure leaves the earlier ones already set.
 */
public class BuildInfoFrag$$ViewInjector {
  public static void inject(Finder finder, final com.zenmetix.android.controller.debug.BuildInfoFrag target, Object source) {
    View view;
    // The numeric ids are fixed resource ids. They must match the ids in fragment_build_info, or
    // binding fails with the exception below.
    view = finder.findById(source, 2131230872);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230872' for field 'environmentPicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.environmentPicker = (android.widget.Spinner) view;
    view = finder.findById(source, 2131230873);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230873' for field 'environmentEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.environmentEditText = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, 2131230874);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230874' for field 'versionNumberTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.versionNumberTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230875);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230875' for field 'googleApiTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.googleApiTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230876);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230876' for field 'coremetricsAppNameTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.coremetricsAppNameTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230877);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230877' for field 'deviceIdTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deviceIdTv = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, 2131230878);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230878' for field 'loggingEnabledText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loggingEnabledText = (android.widget.TextView) view;
    view = finder.findById(source, 2131230879);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230879' for field 'webDebuggerSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webDebuggerSwitch = (android.widget.Switch) view;
    view = finder.findById(source, 2131230880);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230880' for field 'additionalHeadersSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.additionalHeadersSwitch = (android.widget.Switch) view;
    view = finder.findById(source, 2131230881);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230881' for field 'restartBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.restartBtn = (com.zenmetix.android.view.StyledButton) view;
    view = finder.findById(source, 2131230884);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230884' for field 'crashAppBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.crashAppBtn = (com.zenmetix.android.view.StyledButton) view;
  }

  /**
   * Sets every bound field to null so the fragment keeps no references to views that are gone.
   * After this call, the fields cannot be used until the next inject.
   */
  public static void reset(com.zenmetix.android.controller.debug.BuildInfoFrag target) {
    target.environmentPicker = null;
    target.environmentEditText = null;
    target.versionNumberTv = null;
    target.googleApiTv = null;
    target.coremetricsAppNameTv = null;
    target.deviceIdTv = null;
    target.loggingEnabledText = null;
    target.webDebuggerSwitch = null;
    target.additionalHeadersSwitch = null;
    target.restartBtn = null;
    target.crashAppBtn = null;
  }
}
