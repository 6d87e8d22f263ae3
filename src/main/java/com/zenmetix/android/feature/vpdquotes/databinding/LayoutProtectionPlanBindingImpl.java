package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.EPP;
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter;

public class LayoutProtectionPlanBindingImpl extends LayoutProtectionPlanBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363688, 1);
        sViewsWithIds.put(2131363039, 2);
        sViewsWithIds.put(2131363042, 3);
        sViewsWithIds.put(2131363041, 4);
        sViewsWithIds.put(2131367881, 5);
        sViewsWithIds.put(2131363704, 6);
    }

    public LayoutProtectionPlanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and six id-only views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.p(root, 7, null, sViewsWithIds));
    }
    private LayoutProtectionPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        y(root);
        n();
    }

    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void n() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        t();
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean A(int variableId, Object variable) {
        // Ids 26 and 13 report success, so callers setting them see them as handled.
        boolean variableSet = true;
        // both variables are accepted but not bound by this layout
        if (26 == variableId) {
            QuoteDetailsItemInfoAdapter.ItemInfoViewHolder viewHolder = (QuoteDetailsItemInfoAdapter.ItemInfoViewHolder) variable;
        }
        else if (13 == variableId) {
            EPP epp = (EPP) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void f() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    public long dirtyFlags = 0xffffffffffffffffL;
}
