package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenmetix.android.core.databinding.ViewPageErrorBinding;
import com.zenmetix.android.core.presentation.genericerrorpage.uimodel.PageErrorUIModel;
import com.zenmetix.android.core.utils.BindingUtil;
import com.zenmetix.android.feature.vpdquotes.models.PagingStateUiModel;

/**
 * Footer binding that drives both its own progress bar and the included error-page binding.
 */
public class PagingLoadStateFooterBindingImpl extends PagingLoadStateFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: the root at 0, the progress bar at 1 and the included error layout at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.a(0, new int[] {2}, new int[] {2131560562}, new String[] {"view_page_error"});
    }
    public final ViewPageErrorBinding pageErrorBinding;

    public PagingLoadStateFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(root, 3, sIncludes, null));
    }
    private PagingLoadStateFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ContentLoadingProgressBar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pageErrorBinding = (ViewPageErrorBinding) bindings[2];
        // Links the included binding back to this one so its changes go through the parent.
        if (this.pageErrorBinding != null) {
            // mark this binding as the container of the included one
            this.pageErrorBinding.m = this;
        }
        this.progressBar.setTag(null);
        y(root);
        n();
    }
    @Override
    public final void n() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, otherwise its views would keep stale content.
        pageErrorBinding.n();
        t(); // request rebinding
    }
    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one still has changes to
        // run.
        if (pageErrorBinding.l()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w(LifecycleOwner lifecycleOwner) {
        super.w(lifecycleOwner);
            // Passes the same lifecycle owner down so the included layout observes on the same
            // lifecycle.
            this.pageErrorBinding.w(lifecycleOwner);
    }

    @Override
    public final boolean A(int variableId, Object variable) {
        boolean variableSet = true;
        if (48 == variableId) {
            this.mUiModel = (PagingStateUiModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            d(48);
            t();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model hides the spinner and passes a null error model to the included page.
        PagingStateUiModel uiModel = mUiModel;
        PageErrorUIModel uiModelErrorUIModel = null;
        boolean uiModelShouldShowLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (uiModel != null) {
                    uiModelErrorUIModel = uiModel.errorUIModel;
                    uiModelShouldShowLoading = uiModel.shouldShowLoading;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtil.bindPageError(this.pageErrorBinding.h, uiModelErrorUIModel);
            this.pageErrorBinding.setErrorUIModel(uiModelErrorUIModel);
            BindingUtil.setVisible(this.progressBar, uiModelShouldShowLoading);
        }
        // Always runs the included binding's pass, even when this binding had no dirty bits.
        pageErrorBinding.h();
    }
    // 0x1L: uiModel changed, 0x2L: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
