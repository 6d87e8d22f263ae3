package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Default-configuration binding with a NestedScrollView root and a ConstraintLayout child.
 */
public class PaintRewardsFragmentBindingImpl extends PaintRewardsFragmentBinding {
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Slot order differs from the level benefits table: slot 2 is the progress indicator and slot
    // 3 the terms block.
    sViewsWithIds.put(R.id.progress_indicator, 2);
    sViewsWithIds.put(R.id.learn_more_tnc, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.rewards_collected_layout, 5);
  }

  public long mDirtyFlags;

  public PaintRewardsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 6 covers slots 0 through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PaintRewardsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 and 2 are passed in the base constructor order; missing includes become null fields.
    super(bindingComponent, root, 0, bindings[3] != null ? ViewLearnMoreTncBinding.bind((View) bindings[3]) : null, bindings[2] != null ? LoyaltyBenefitsProgressIndicatorViewBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[4], (ComposeView) bindings[5]);
    // All bits set so everything is dirty until n() runs.
    this.mDirtyFlags = -1L;
    ((NestedScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
          // True while a rebind is still pending.
          if (mDirtyFlags != 0) {
            return true;
          }
          return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int localFieldId, Object variable) {
    // Accepts any variable even though none are declared.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Nothing is observed, so field changes never request a rebind.
    switch (localFieldId) {
      default: return false;
    }
  }
}
