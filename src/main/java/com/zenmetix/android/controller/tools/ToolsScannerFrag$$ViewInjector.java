package com.zenmetix.android.controller.tools;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.google.zxing.client.android.ViewfinderView;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds the three views by id; each one is required and a missing one throws.
 */
public class ToolsScannerFrag$$ViewInjector {
  public static void inject(Finder finder, final ToolsScannerFrag target, Object source) {
    View view;
    view = finder.findById(source, 2131231815);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231815' for field 'surfaceView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.surfaceView = (SurfaceView) view;
    view = finder.findById(source, 2131231816);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231816' for field 'viewfinderView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewfinderView = (ViewfinderView) view;
    view = finder.findById(source, 2131231817);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231817' for field 'scannerInstructions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scannerInstructions = (StyledTextView) view;
  }

  /**
   * Clears the view references when the view is torn down.
   */
  public static void reset(ToolsScannerFrag target) {
    target.surfaceView = null;
    target.viewfinderView = null;
    target.scannerInstructions = null;
  }
}
