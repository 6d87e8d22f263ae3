/*
 * Inflates combined_visual_and_scan_fragment and resolves its twelve child views by id once, in
 * the constructor, so callers use final fields instead of their own lookups. The root must be a
 * FrameLayout, and getRoot returns it.
 */
package com.zenmetix.android.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zenmetix.android.feature.search.R;
import com.zenmetix.android.feature.search.visual.SearchModeView;

/** The view binding of combined_visual_and_scan_fragment: the visual search camera screen. */
public final class CombinedVisualAndScanFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final SurfaceView visualSearchViewFinder;
  public final ImageButton visualSearchCaptureButton;
  public final ImageButton galleryButton;
  public final ImageButton closeButton;
  public final ImageButton flashButton;
  /**
   * Typed as the custom SearchModeView, so the view with id search_mode_view must be that class or
   * the constructor throws ClassCastException.
   */
  public final SearchModeView searchModeView;
  public final TextView scanInfoText;
  public final FrameLayout scanLayout;
  public final ComposeView composeView;
  public final ComposeView crossSellCameraPermissionAlertDialog;
  public final ComposeView plantaDiagnoseView;
  public final ComposeView analysisDialogView;

  /**
   * An id missing from the layout leaves its field null rather than failing here.
   */
  private CombinedVisualAndScanFragmentBinding(FrameLayout rootView) {
    this.rootView = rootView;
    visualSearchViewFinder = rootView.findViewById(R.id.visual_search_view_finder);
    visualSearchCaptureButton = rootView.findViewById(R.id.visual_search_capture_button);
    galleryButton = rootView.findViewById(R.id.gallery_button);
    closeButton = rootView.findViewById(R.id.close_button);
    flashButton = rootView.findViewById(R.id.flash_button);
    searchModeView = rootView.findViewById(R.id.search_mode_view);
    scanInfoText = rootView.findViewById(R.id.scan_info_text);
    scanLayout = rootView.findViewById(R.id.scan_layout);
    composeView = rootView.findViewById(R.id.compose_view);
    crossSellCameraPermissionAlertDialog = rootView.findViewById(R.id.cross_sell_camera_permission_alert_dialog);
    plantaDiagnoseView = rootView.findViewById(R.id.planta_diagnose_view);
    analysisDialogView = rootView.findViewById(R.id.analysis_dialog_view);
  }

  /**
   * When attachToParent is true, LayoutInflater returns parent instead of the inflated root, so
   * the cast and every lookup then apply to parent. With false, the view comes back unattached for
   * the caller to add.
   */
  public static CombinedVisualAndScanFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new CombinedVisualAndScanFragmentBinding(
        (FrameLayout) inflater.inflate(R.layout.combined_visual_and_scan_fragment, parent, attachToParent));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
