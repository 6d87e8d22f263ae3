package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the learn more and terms include; container is checked but not stored.
 */
public final class ViewLearnMoreTncBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  private ViewLearnMoreTncBinding(ConstraintLayout rootView,
      LinearLayoutCompat container, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws instead of returning null, so callers in the data binding classes get either a full
   * binding or an exception when the include is present.
   */
  public static ViewLearnMoreTncBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so the message names the first absent view.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The include root must be a ConstraintLayout or this cast fails.
      return new ViewLearnMoreTncBinding((ConstraintLayout) rootView, container, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
