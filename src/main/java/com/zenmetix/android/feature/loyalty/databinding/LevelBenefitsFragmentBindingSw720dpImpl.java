package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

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
    sViewsWithIds.put(R.id.progress_indicator, 2);
    sViewsWithIds.put(R.id.learn_more_tnc, 3);
    sViewsWithIds.put(R.id.guideline, 4);
    sViewsWithIds.put(R.id.guideline_top, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  public long mDirtyFlags;

  public LevelBenefitsFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 8 covers slots 0 through 7 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LevelBenefitsFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 and 3 may be absent; the nested binding is then null.
    super(bindingComponent, root, 0, (CardView) bindings[6], (RecyclerView) bindings[7], (Guideline) bindings[5], (Guideline) bindings[4], bindings[2] != null ? LoyaltyBenefitsProgressIndicatorViewBinding.bind((View) bindings[2]) : null, bindings[3] != null ? ViewLearnMoreTncBinding.bind((View) bindings[3]) : null);
    // All bits set so the first pass treats everything as dirty before invalidateAll() runs.
    this.mDirtyFlags = -1L;
    ((ScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    // Resets dirty flags and requests the initial rebind.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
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
    // Always accepts variables although none are declared.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable,
      int fieldId) {
    // No observable fields, so field changes never mark the binding dirty.
    switch (localFieldId) {
      default: return false;
    }
  }
}
