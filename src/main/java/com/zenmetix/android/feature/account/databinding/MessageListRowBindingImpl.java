package com.zenmetix.android.feature.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.feature.account.ui.model.InboxItem;

public class MessageListRowBindingImpl extends MessageListRowBinding {
    /**
     * Maps view ids with no binding expression to their slot in the array of views found in the
     * layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(2131365119, 4);
        viewIdMap.put(2131364478, 5);
    }

    public MessageListRowBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Requests 6 slots: the root, three bound text views and the two image views added at
        // slots 4 and 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Bit 1 means the inbox item changed and bit 2 means a full invalidate, so the mask 3
        // reacts to either.
        long flags;
        String previewText;
        String dateText;
        int dateColor;
        String subjectText;
        // The flags are copied and cleared under the lock, so a change made during binding marks
        // the row dirty again for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InboxItem inboxItem = this.inboxItem;
        if ((flags & 3) != 0) {
            if (inboxItem != null) {
                previewText = inboxItem.preview;
                dateText = inboxItem.date;
                dateColor = inboxItem.dateColor;
                subjectText = inboxItem.subject;
            } else {
                previewText = null;
                dateText = null;
                dateColor = 0;
                subjectText = null;
            }
        } else {
            previewText = null;
            dateText = null;
            dateColor = 0;
            subjectText = null;
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subjectView, subjectText);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            // The date color comes straight from the item and is applied on every rebind, together
            // with the date text.
            this.dateView.setTextColor(dateColor);
            TextViewBindingAdapter.setText(this.previewView, previewText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 so the next executeBindings rewrites every bound view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Variable id 54 is the only one this row accepts. Any other id returns false so the
        // caller knows it was not applied.
        if (54 == i) {
            this.inboxItem = (InboxItem) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
            return true;
        }
        return false;
    }

    private MessageListRowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (StyledTextView) objArr[2], (StyledTextView) objArr[3], (ImageView) objArr[5], (ImageView) objArr[4], (StyledTextView) objArr[1]);
        // All bits start set, so the first bind treats every value as changed.
        this.dirtyFlags = -1L;
        this.subjectView.setTag(null);
        this.dateView.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        this.previewView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
