package com.zenmetix.android.controller.tools;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.view.LocationButton;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds a list row's views into its Holder.
 */
public class ToolsQuickListFrag$Holder$$ViewInjector {
  /**
   * Every row layout must contain all five ids, or binding throws on the first one missing.
   */
  public static void inject(final ButterKnife.Finder finder, final ToolsQuickListFrag.Holder target, Object source) {
    View view;
    view = finder.findById(source, 2131231812);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231812' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (NetworkImageView) view;
    view = finder.findById(source, 2131231811);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231811' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (ProgressBar) view;
    view = finder.findById(source, 2131231810);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231810' for field 'imageContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageContainer = view;
    view = finder.findById(source, 2131231813);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231813' for field 'productName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productName = (StyledTextView) view;
    view = finder.findById(source, 2131231814);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231814' for field 'locationButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationButton = (LocationButton) view;
  }

  /**
   * Clears the holder's view references so they are not kept after use.
   */
  public static void reset(ToolsQuickListFrag.Holder target) {
    target.image = null;
    target.progressBar = null;
    target.imageContainer = null;
    target.productName = null;
    target.locationButton = null;
  }
}
