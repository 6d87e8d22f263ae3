/*
 * Inflates camera_permission_dialog without a parent and looks up its one ComposeView once, in the
 * constructor. The layout's root must be a FrameLayout for the cast to hold.
 */
package com.zenmetix.android.feature.search.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zenmetix.android.feature.search.R;

/** The view binding of camera_permission_dialog: the layer that shows the camera permission dialog. */
public final class CameraPermissionDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ComposeView composeView;

  private CameraPermissionDialogBinding(FrameLayout rootView) {
    this.rootView = rootView;
    composeView = rootView.findViewById(R.id.compose_view);
  }

  public static CameraPermissionDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, layout params set on the root in the XML aren't applied until the caller
    // adds the view to a container.
    return new CameraPermissionDialogBinding((FrameLayout) inflater.inflate(R.layout.camera_permission_dialog, null, false));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
