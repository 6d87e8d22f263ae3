package com.zenmetix.android.controller.mylowes.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds each SignInFrag field in this order and wires its click handlers. Every view is required.
 */
public class SignInFrag$$ViewInjector {
  public static void inject(final Finder finder, final SignInFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231730);
    // A null lookup throws IllegalStateException naming the field, and the later fields stay
    // unbound.
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231730' for field 'signInErrorLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInErrorLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131231734);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231734' for field 'signInEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInEmail = (android.widget.EditText) view;
    view = finder.findById(source, 2131231735);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231735' for field 'signInPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInPassword = (android.widget.EditText) view;
    view = finder.findById(source, 2131231739);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231739' for field 'signInRememberEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInRememberEmail = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131231740);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231740' for field 'signInBtn' and method 'onSignInClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInBtn = (android.widget.Button) view;
    // A tap goes to onSignInClick, which does not check the enabled state itself. The button's
    // enabled flag is the only gate.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.onSignInClick(v);
        }
      });
    view = finder.findById(source, 2131231732);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231732' for field 'signInTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signInTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131231729);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231729' for field 'header' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.header = view;
    view = finder.findById(source, 2131231736);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231736' for field 'forgotPassword' and method 'onForgotPasswordClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forgotPassword = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.onForgotPasswordClick(v);
        }
      });
    view = finder.findById(source, 2131231737);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231737' for field 'saveEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveEmail = (android.widget.TextView) view;
    // This view and the next are looked up only to attach click handlers. No field keeps them.
    view = finder.findById(source, 2131231741);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231741' for method 'onSignUpClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.onSignUpClick(v);
        }
      });
    view = finder.findById(source, 2131231738);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131231738' for method 'onRememberMeInfoClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.onRememberMeInfoClick(v);
        }
      });
  }

  /**
   * Only the fields are nulled. Listeners already set on the views stay attached.
   */
  public static void reset(SignInFrag target) {
    target.signInErrorLayout = null;
    target.signInEmail = null;
    target.signInPassword = null;
    target.signInRememberEmail = null;
    target.signInBtn = null;
    target.signInTitle = null;
    target.header = null;
    target.forgotPassword = null;
    target.saveEmail = null;
  }
}
