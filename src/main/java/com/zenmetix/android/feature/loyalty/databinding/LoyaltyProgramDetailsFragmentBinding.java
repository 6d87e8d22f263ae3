package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the program details screen with tabs, a pager and a toolbar.
 */
public final class LoyaltyProgramDetailsFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TabLayout programTabLayout;

  public final ViewPager2 programViewPager;

  public final Toolbar toolbarView;

  private LoyaltyProgramDetailsFragmentBinding(ConstraintLayout rootView,
      TabLayout programTabLayout, ViewPager2 programViewPager,
      Toolbar toolbarView) {
    this.rootView = rootView;
    this.programTabLayout = programTabLayout;
    this.programViewPager = programViewPager;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LoyaltyProgramDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated without attaching, so the caller adds the root to parent.
    View rootView = inflater.inflate(R.layout.loyalty_program_details_fragment, parent, false);
    int id;
    // Lookups run in order; id holds the one being searched so the thrown message names the first
    // missing view.
    missingId: {
      id = R.id.program_tab_layout;
      TabLayout programTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (programTabLayout == null) {
        break missingId;
      }

      id = R.id.program_view_pager;
      ViewPager2 programViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (programViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new LoyaltyProgramDetailsFragmentBinding((ConstraintLayout) rootView,
          programTabLayout, programViewPager, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so a layout lacking a required view fails at inflation, not
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
