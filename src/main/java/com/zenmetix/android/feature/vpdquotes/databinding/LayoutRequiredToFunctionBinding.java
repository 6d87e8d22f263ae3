package com.zenmetix.android.feature.vpdquotes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the required-to-function layout; only the root layout and list are exposed as
 * fields.
 */
public abstract class LayoutRequiredToFunctionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout constraintLayout;

    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arrow image and info text arrive as parameters but are kept in no field, so callers
     * cannot reach them here.
     */
    public LayoutRequiredToFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView ivRightArrow,
                                              ConstraintLayout constraintLayout,
                                              RecyclerView recyclerView,
                                              TextView tvRtfInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
