package com.zenmetix.android.feature.account.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.feature.account.ui.model.InboxItem;

/**
 * Base binding for one inbox row. Only the subject, date and preview views are kept as fields;
 * both image views passed in are dropped.
 */
public abstract class MessageListRowBinding extends ViewDataBinding {

    public final StyledTextView dateView;

    public final StyledTextView previewView;

    public final StyledTextView subjectView;

    public InboxItem inboxItem;

    /**
     * The int argument is passed to the base ViewDataBinding unchanged, and the two ImageView
     * arguments are not stored.
     */
    public MessageListRowBinding(Object obj, View view, int i, StyledTextView subjectView, StyledTextView dateView, ImageView iconView, ImageView imageView, StyledTextView previewView) {
        super(obj, view, i);
        this.subjectView = subjectView;
        this.dateView = dateView;
        this.previewView = previewView;
    }
}
