package com.zenmetix.android.controller.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Binds the badge view and the two click targets; any missing id throws.
 */
public class ToolsToolKitLandingFrag$$ViewInjector {
  public static void inject(Finder finder, final ToolsToolKitLandingFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231822);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231822' for field 'mQuickListNewItems' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mQuickListNewItems = (TextView) view;
    view = finder.findById(source, 2131231818);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231818' for method 'gotoQuickList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Click listener for the quick list container.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View view
      ) {
        // Forwards the click to the fragment's quick list handler.
        target.gotoQuickList(view);
      }
    });
    view = finder.findById(source, 2131231825);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231825' for method 'gotoScanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Click listener for the barcode scanner container.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View view
      ) {
        // Forwards the click to the fragment's scanner handler.
        target.gotoScanner(view);
      }
    });
  }

  /**
   * Only the field is cleared, and the click listeners stay on their views.
   */
  public static void reset(ToolsToolKitLandingFrag target) {
    target.mQuickListNewItems = null;
  }
}
