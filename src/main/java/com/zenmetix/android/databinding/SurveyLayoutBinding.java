package com.zenmetix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.R;

public final class SurveyLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final WebView webView;

  private SurveyLayoutBinding(LinearLayout rootView,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Views are looked up in order, so a missing progress bar is reported even when the web view is
   * missing too.
   */
  public static SurveyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.survey_layout, parent, false);
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SurveyLayoutBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root as getRoot, typed as a LinearLayout so callers need no cast.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
