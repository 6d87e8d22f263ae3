/*
 * Binds the camera screen's inflated layout. inflate builds the view tree without attaching it,
 * looks up the preview surface and the Compose overlay by id, and hands all three to the private
 * constructor, so callers reach them as fields. getRoot returns the root cast to FrameLayout,
 * which the caller attaches itself.
 */
package com.zenmetix.android.feature.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zenmetix.android.feature.inspiration.R;
import com.zenmetix.android.feature.inspiration.sys.camera.SYSAutoFitSurfaceView;

/** View binding of res/layout/fragment_sys_camera_view.xml (the camera preview with the controls drawn over it). */
public final class FragmentSysCameraViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SYSAutoFitSurfaceView autoFitSurfaceView;
  @NonNull public final ComposeView composeView;

  private FragmentSysCameraViewBinding(@NonNull FrameLayout rootView, @NonNull SYSAutoFitSurfaceView autoFitSurfaceView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.autoFitSurfaceView = autoFitSurfaceView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSysCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned root is
    // attached by whoever owns the container.
    View root = inflater.inflate(R.layout.fragment_sys_camera_view, parent, false);
    // The layout's root must be a FrameLayout and must hold both ids, since the findViewById
    // results go into the fields unchecked.
    return new FragmentSysCameraViewBinding((FrameLayout) root, root.findViewById(R.id.autoFitSurfaceView),
        root.findViewById(R.id.composeView));
  }
}
