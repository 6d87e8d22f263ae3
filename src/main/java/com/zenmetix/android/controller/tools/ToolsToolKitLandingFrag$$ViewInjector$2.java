package com.zenmetix.android.controller.tools;

import android.view.View;

/**
 * Click listener for the barcode scanner container.
 */
final class ToolsToolKitLandingFrag$$ViewInjector$2 implements View.OnClickListener {
  final ToolsToolKitLandingFrag target;
  ToolsToolKitLandingFrag$$ViewInjector$2(ToolsToolKitLandingFrag target) {
      this.target = target;
    }
  @Override public void onClick(
    android.view.View view
  ) {
    // Forwards the click to the fragment's scanner handler.
    target.gotoScanner(view);
  }
}
