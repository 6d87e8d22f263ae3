package com.zenmetix.android.controller.tools;

import android.view.View;

/**
 * Click listener for the quick list container.
 */
final class ToolsToolKitLandingFrag$$ViewInjector$1 implements View.OnClickListener {
  final ToolsToolKitLandingFrag target;
  ToolsToolKitLandingFrag$$ViewInjector$1(ToolsToolKitLandingFrag target) {
      this.target = target;
    }
  @Override public void onClick(
    android.view.View view
  ) {
    // Forwards the click to the fragment's quick list handler.
    target.gotoQuickList(view);
  }
}
