package com.zenmetix.android.feature.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Large-screen binding: root is a ScrollView with a ConstraintLayout child instead of the default
 * NestedScrollView and LinearLayoutCompat.
 */
public class LevelBenefitsFragmentBindingSw720dpImpl extends LevelBenefitsFragmentBinding {
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Same id-to-slot table as the default configuration; the shared constructor order in the base
    // class depends on it.
    sViewsWithIds.put(2131364890, 2);
    sViewsWithIds.put(2131368006, 3);
    sViewsWithIds.put(2131364285, 4);
    sViewsWithIds.put(2131364284, 5);
    sViewsWithIds.put(2131362999, 6);
    sViewsWithIds.put(2131363010, 7);
  }

  public long mDirtyFlags;

  public LevelBenefitsFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 8 covers slots 0 through 7 used below.
    this(bindingComponent, root, ViewDataBinding.p(root, 8, null, sViewsWithIds));
  }

  private LevelBenefitsFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 and 3 may be absent; the nested binding is then null.
    super(bindingComponent, root, 0, (CardView) bindings[6], (RecyclerView) bindings[7], (Guideline) bindings[5], (Guideline) bindings[4], bindings[2] != null ? LoyaltyBenefitsProgressIndicatorViewBinding.bind((View) bindings[2]) : null, bindings[3] != null ? ViewLearnMoreTncBinding.bind((View) bindings[3]) : null);
    // All bits set so the first pass treats everything as dirty before n() runs.
    this.mDirtyFlags = -1L;
    ((ScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    // Resets dirty flags and requests the initial rebind.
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
    // Always accepts variables although none are declared.
    return true;
  }

  @Override
  public final boolean r(int localFieldId, int fieldId,
      Object variable) {
    // No observable fields, so field changes never mark the binding dirty.
    switch (localFieldId) {
      default: return false;
    }
  }
}
