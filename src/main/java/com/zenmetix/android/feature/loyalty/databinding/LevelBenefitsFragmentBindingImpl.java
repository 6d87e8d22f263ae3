package com.zenmetix.android.feature.loyalty.databinding;

import com.zenmetix.android.feature.loyalty.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Default-configuration binding: root is a NestedScrollView with a LinearLayoutCompat child.
 */
public class LevelBenefitsFragmentBindingImpl extends LevelBenefitsFragmentBinding {
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Maps a view id to its slot in the bindings array; slots 0 and 1 are the tagged root views,
    // so ids start at slot 2.
    sViewsWithIds.put(R.id.progress_indicator, 2);
    sViewsWithIds.put(R.id.learn_more_tnc, 3);
    sViewsWithIds.put(R.id.guideline, 4);
    sViewsWithIds.put(R.id.guideline_top, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  public long mDirtyFlags;

  public LevelBenefitsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 8 covers slots 0 through 7 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LevelBenefitsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Included layouts in slots 2 and 3 may be absent, in which case the matching field is null
    // rather than an exception.
    super(bindingComponent, root, 0, (CardView) bindings[6], (RecyclerView) bindings[7], (Guideline) bindings[5], (Guideline) bindings[4], bindings[2] != null ? LoyaltyBenefitsProgressIndicatorViewBinding.bind((View) bindings[2]) : null, bindings[3] != null ? ViewLearnMoreTncBinding.bind((View) bindings[3]) : null);
    // All bits set so the first pass treats every binding as dirty until n() narrows it.
    this.mDirtyFlags = -1L;
    ((NestedScrollView) bindings[0]).setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    setRootTag(root);
    // Resets dirty flags and requests a rebind of the freshly built views.
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    // Flag access is synchronized because rebind requests and execution can run on different
    // threads.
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
    // Every variable is reported as accepted even though this layout declares none.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are bound, so a change never triggers a rebind.
    switch (localFieldId) {
      default: return false;
    }
  }
}
