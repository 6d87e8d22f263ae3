package com.zenmetix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public class DevControlEpidDbidConfigBindingImpl extends DevControlEpidDbidConfigBinding {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, so the three fields take 1
     * to 3, and the array size 4 passed below must match.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363855, 1);
        sViewsWithIds.put(2131363574, 2);
        sViewsWithIds.put(2131364390, 3);
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public DevControlEpidDbidConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(root, 4, null, sViewsWithIds));
    }
    private DevControlEpidDbidConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[3]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as it is built.
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Only one dirty bit exists because this layout has no variables or observed
                // fields.
                mDirtyFlags = 0x1L;
        }
        t();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so a change never forces a rebind.
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            // Binding does nothing beyond clearing the dirty flags, which makes l() return false
            // until n() runs again.
            mDirtyFlags = 0;
        }
    }
}
