package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the level benefits layout; concrete subclasses exist for the default and sw720dp
 * configurations and both map the same view ids.
 */
public abstract class LevelBenefitsFragmentBinding extends ViewDataBinding {
  public final ViewLearnMoreTncBinding learnMoreTnc;

  public final LoyaltyBenefitsProgressIndicatorViewBinding progressIndicator;

  public final RecyclerView recyclerView;

  /**
   * emptyView, rightGuideline and topGuideline are accepted but not stored, so only the three
   * public fields are reachable from this type.
   */
  public LevelBenefitsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView emptyView, RecyclerView recyclerView, Guideline rightGuideline, Guideline topGuideline,
      LoyaltyBenefitsProgressIndicatorViewBinding progressIndicator,
      ViewLearnMoreTncBinding learnMoreTnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.learnMoreTnc = learnMoreTnc;
  }

  public static LevelBenefitsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToParent is false, so the caller adds the root to parent itself; the cast relies on
    // the layout being a data binding layout.
    return (LevelBenefitsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.level_benefits_fragment, parent, false);
  }
}
