package com.zenmetix.android.feature.loyalty.databinding;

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
    sViewsWithIds.put(2131364891, 2);
    sViewsWithIds.put(2131364867, 3);
    sViewsWithIds.put(2131365690, 4);
    sViewsWithIds.put(2131367174, 5);
  }

  public long mDirtyFlags;

  public PaintRewardsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 6 covers slots 0 through 5.
    this(bindingComponent, root, ViewDataBinding.p(root, 6, null, sViewsWithIds));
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
    n();
  }

  @Override
  public final void f() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean l() {
    synchronized(this) {
          // True while a rebind is still pending.
          if (mDirtyFlags != 0) {
            return true;
          }
          return false;
    }
  }

  @Override
  public final void n() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    t();
  }

  @Override
  public final boolean A(int localFieldId, Object variable) {
    // Accepts any variable even though none are declared.
    return true;
  }

  @Override
  public final boolean r(int localFieldId, int fieldId,
      Object variable) {
    // Nothing is observed, so field changes never request a rebind.
    switch (localFieldId) {
      default: return false;
    }
  }
}
