package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmetix.android.feature.vpdquotes.R;
import com.zenmetix.android.feature.vpdquotes.models.RTF;

/**
 * Holds no bound data; the only variable it accepts is cast and dropped, so f() never touches a
 * view.
 */
public class LayoutRequiredToFunctionBindingImpl extends LayoutRequiredToFunctionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to bindings slots 1 to 3; slot 0 is the root constraint layout.
        sViewsWithIds.put(R.id.rtf_arrow, 1);
        sViewsWithIds.put(R.id.rtf_info, 2);
        sViewsWithIds.put(R.id.rtf_list, 3);
    }

    public LayoutRequiredToFunctionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutRequiredToFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty so hasPendingBindings reports true until the next f() pass
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for id 65 so setting it does not fail, even though nothing changes
        // afterward.
        if (65 == variableId) {
            // the value is only cast, it is not bound to any view
            RTF rtfList = (RTF) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flags; there are no views bound to data, so nothing else runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
