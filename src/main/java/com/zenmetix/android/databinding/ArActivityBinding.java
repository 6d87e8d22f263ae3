package com.zenmetix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenmetix.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout frameContainer;

  public final FrameLayout overlayFrame;

  public final RelativeLayout relativeContainer;

  public final ProgressBar progressBar;

  public final FrameLayout arActivityRoot;

  /**
   * The close button is looked up and checked in inflate but not kept as a field, so a missing
   * button still fails inflation.
   */
  private ArActivityBinding(FrameLayout rootView, FrameLayout frameContainer,
      FrameLayout overlayFrame, RelativeLayout relativeContainer,
      ImageButton remoteClose, ProgressBar progressBar, FrameLayout arActivityRoot) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.overlayFrame = overlayFrame;
    this.relativeContainer = relativeContainer;
    this.progressBar = progressBar;
    this.arActivityRoot = arActivityRoot;
  }

  public static ArActivityBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root takes no layout params from a container.
    View rootView = inflater.inflate(R.layout.ar_activity, null, false);
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.remote_close;
      ImageButton remoteClose = ViewBindings.findChildViewById(rootView, id);
      if (remoteClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view is passed twice because it is both the binding root and arActivityRoot.
      return new ArActivityBinding((FrameLayout) rootView, frameContainer, overlayFrame,
          relativeContainer, remoteClose, progressBar, (FrameLayout) rootView);
    }
    // Ids are checked in order, so only the first missing view is named; later ones are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
