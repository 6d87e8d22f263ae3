package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the paint rewards layout; unlike the level benefits binding, every constructor
 * argument is kept as a field.
 */
public abstract class PaintRewardsFragmentBinding extends ViewDataBinding {
  public final ViewLearnMoreTncBinding learnMoreTnc;

  public final LoyaltyBenefitsProgressIndicatorViewBinding progressIndicator;

  public final RecyclerView recyclerView;

  public final ComposeView rewardsCollectedLayout;

  public PaintRewardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewLearnMoreTncBinding learnMoreTnc,
      LoyaltyBenefitsProgressIndicatorViewBinding progressIndicator, RecyclerView recyclerView,
      ComposeView rewardsCollectedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMoreTnc = learnMoreTnc;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.rewardsCollectedLayout = rewardsCollectedLayout;
  }

  public static PaintRewardsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToParent is false; the cast requires the layout to be a data binding layout.
    return (PaintRewardsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.paint_rewards_fragment, parent, false);
  }
}
