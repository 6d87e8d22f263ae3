package com.zenmetix.android.controller.mylowes.keyfobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Injects views for the MyLowes Card Detail Comp.
 */
public class MLCardDetailFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MLCardDetailFrag target, Object source) {
    View view;
    // Each lookup must succeed, because a missing view fails here at once rather than later with a
    // null field.
    view = finder.findById(source, 2131231157);
    if (view == null) {
      // The id in the message is the same resource id passed to the finder just above.
      throw new IllegalStateException("Required view with id '2131231157' for field 'registeredName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast relies on the layout holding a TextView under this id; any other type throws
    // ClassCastException.
    target.registeredName = (TextView) view;
    view = finder.findById(source, 2131231158);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231158' for field 'lastActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastActivity = (TextView) view;
    view = finder.findById(source, 2131231160);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231160' for field 'barcodeNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.barcodeNumber = (TextView) view;
    view = finder.findById(source, 2131231159);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231159' for field 'barcodeImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.barcodeImage = (ImageView) view;
  }

  /**
   * Clears every injected field so the fragment keeps no references to views after they are
   * released.
   */
  public static void reset(MLCardDetailFrag target) {
    target.registeredName = null;
    target.lastActivity = null;
    target.barcodeNumber = null;
    target.barcodeImage = null;
  }
}
