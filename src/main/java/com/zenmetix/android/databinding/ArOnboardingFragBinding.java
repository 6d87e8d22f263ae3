package com.zenmetix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenmetix.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArOnboardingFragBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout containerFrame;

  public final Button actionButton;

  public final LinearLayout footerLayout;

  /**
   * contentLayout is required during inflation but is not stored in a field.
   */
  private ArOnboardingFragBinding(FrameLayout rootView,
      FrameLayout containerFrame, LinearLayout contentLayout,
      Button actionButton, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  public static ArOnboardingFragBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated against the parent for its layout params but not attached; the caller attaches it.
    View rootView = inflater.inflate(R.layout.ar_onboarding_frag, parent, false);
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself is the container frame, so this needs no lookup and cannot be missing.
      FrameLayout containerFrame = (FrameLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new ArOnboardingFragBinding((FrameLayout) rootView, containerFrame, contentLayout,
          actionButton, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
