package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.models.PagingStateUiModel;

/**
 * Footer shown under a paged list, switching between a loading spinner and an included error page.
 */
public abstract class PagingLoadStateFooterBinding extends ViewDataBinding {

    /**
     * Set through A() with variable id 48; f() reads it to drive the footer.
     */
    public PagingStateUiModel mUiModel;

    public final ContentLoadingProgressBar progressBar;

    public PagingLoadStateFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ContentLoadingProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
