package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.aux_loyalty.view.LoyaltyProgressView;

/**
 * View binding for the progress indicator include; progressContainer, guideline and labelText are
 * looked up but not kept as fields.
 */
public final class LoyaltyBenefitsProgressIndicatorViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView iconImage;

  public final LoyaltyProgressView progressView;

  public final TextView valueText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView footerText;

  private LoyaltyBenefitsProgressIndicatorViewBinding(ConstraintLayout rootView,
      AppCompatTextView subtitleText, AppCompatTextView titleText, AppCompatImageView iconImage,
      ConstraintLayout progressContainer, Guideline guideline, AppCompatTextView labelText,
      TextView valueText, LoyaltyProgressView progressView, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.progressView = progressView;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each required child is looked up in turn; the first one absent stops the search and its id is
   * reported.
   */
  public static LoyaltyBenefitsProgressIndicatorViewBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so the error after the block names the view that was
    // missing.
    missingId: {
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // This id also appears in the level benefits id table as a guideline, so both lookups must
      // stay in step if the layout changes.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Optional view: not checked for null
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label_text);

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LoyaltyProgressView progressView = (LoyaltyProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new LoyaltyBenefitsProgressIndicatorViewBinding((ConstraintLayout) rootView, subtitleText, titleText, iconImage, progressContainer, guideline, labelText, valueText, progressView, footerText);
    }
    // getResourceName throws Resources.NotFoundException if id is not a valid resource, hiding the
    // missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
