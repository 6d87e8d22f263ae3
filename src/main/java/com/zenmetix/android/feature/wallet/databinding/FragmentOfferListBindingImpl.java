package com.zenmetix.android.feature.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmetix.android.feature.wallet.R;

/**
 * Binding with no variables, so there is nothing to rebind after the first pass.
 */
public class FragmentOfferListBindingImpl extends FragmentOfferListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to their slots in the bindings array: slot 1 is the list, slot 2 the
        // progress bar, slot 0 the root.
        sViewsWithIds.put(R.id.offer_list, 1);
        sViewsWithIds.put(R.id.offer_progress_bar, 2);
    }

    /**
     * Starts at -1 so every bit reads as dirty before the first invalidation.
     */
    public long m_LPmDirtyFlags = -1;

    public FragmentOfferListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {

        // Three slots: the root plus the two views mapped in the id table.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    private FragmentOfferListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {

        super(_bindingComponent, _root, 0, (ContentLoadingProgressBar) bindings[2], (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(_root);
        // Marks everything dirty and requests a rebind so the first pass runs.
        invalidateAll();
    }

    @Override
    @UiThread
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        // No variables exist, so every id is reported as accepted while nothing is stored.
        return true;
    }

    @Override
    protected final void executeBindings() {

        synchronized (this) {
            // Nothing to bind; only the dirty state is cleared so later checks report clean.
            m_LPmDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            m_LPmDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (m_LPmDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

}
