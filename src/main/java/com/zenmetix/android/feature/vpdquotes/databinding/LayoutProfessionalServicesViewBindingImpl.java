package com.zenmetix.android.feature.vpdquotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenmetix.android.feature.vpdquotes.models.LAB;

public class LayoutProfessionalServicesViewBindingImpl extends LayoutProfessionalServicesViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; slot 1 is the included layout_assembly_view inside root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.a(0, new int[] {1}, new int[] {2131559389}, new String[] {"layout_assembly_view"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131366302, 2);
        sViewsWithIds.put(2131366301, 3);
        sViewsWithIds.put(2131363704, 4);
    }
    public long dirtyFlags = -1L;

    public LayoutProfessionalServicesViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutProfessionalServicesViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the included binding report its changes through r with
        // local field 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (LayoutAssemblyViewBinding) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // the included layout points back to this binding as its container
        ViewDataBinding includedBinding = this.assemblyBinding;
        // Linking the container lets rebinds of the included layout go through this binding.
        if (includedBinding != null) {
            includedBinding.m = this;
        }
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
            // Also dirty when the included binding still has pending work.
            if (assemblyBinding.l()) {
                return true;
            }
        return false;
    }

    public final void n() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
            // A full invalidate is passed to the included binding so both rebind completely.
            assemblyBinding.n();
        t();
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed.
        if (localFieldId != 0) {
            return false;
        }
        LayoutAssemblyViewBinding changedBinding = (LayoutAssemblyViewBinding) object;
        // Field 0 is the whole-object change, which sets 0x1; other field changes are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void w(LifecycleOwner lifecycleOwner) {
        super.w(lifecycleOwner);
        // The lifecycle owner is passed on so the included binding observes with the same
        // lifecycle.
        assemblyBinding.w(lifecycleOwner);
    }

    @Override
    public final boolean A(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setLab((LAB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLab(com.zenmetix.android.feature.vpdquotes.models.LAB Lab) {
        this.lab = Lab;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on id 54, which is also the id A accepts for the lab.
        d(54);
        super.t();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenmetix.android.feature.vpdquotes.models.LAB lab = this.lab;
        // The lab is passed on only for a new lab (0x2) or a full rebind (0x4), not for changes
        // that only set 0x1.
        if ((dirtyFlags & 0x6L) != 0) {
                assemblyBinding.setLab(lab);
        }
        // The included binding is always run, so its own pending changes are applied even when the
        // lab did not change.
        assemblyBinding.h();
    }
}
