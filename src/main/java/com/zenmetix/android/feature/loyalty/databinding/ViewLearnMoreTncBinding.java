package com.zenmetix.android.feature.loyalty.databinding;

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
      id = 2131364940;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.a(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = 2131367859;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.a(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = 2131367872;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.a(id, rootView);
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
