package com.zenmetix.android.feature.post_purchase.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenmetix.android.feature.post_purchase.R;
import com.zenmetix.android.feature.post_purchase.generated.callback.OnClickListener;
import com.zenmetix.android.feature.post_purchase.order.details.model.Feedback;

public class ItemPickupFeedbackBindingImpl extends ItemPickupFeedbackBinding implements OnClickListener.Listener {

    // Binding indexes of views that have ids but no bound expressions
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: feedback changed, 0x2: click listeners still to be set
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback6;

    static {
        // The logo and image sit at indexes 8 and 9 of the ten-slot bindings array, outside the
        // bound range 0 to 7.
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.image, 9);
    }

    public ItemPickupFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length of 10 has to cover the highest index used, 9; a smaller size would
        // break the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ItemPickupFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[9]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Tags are cleared after the views are looked up, so the layout's binding tags do not
        // remain on the views.
        this.helpfulButton.setTag(null);
        this.notHelpfulButton.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.footerView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that onClick switches on; they must stay in step
        // with its cases.
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        // Sets only the listener bit; the feedback bit is added by setFeedback, so text is not
        // bound until a Feedback arrives.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the generated id for the feedback variable; any other id returns false so callers
        // know it was not consumed.
        if (54 == variableId) {
            setFeedback((Feedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFeedback(Feedback Feedback) {
        this.feedback = Feedback;
        synchronized(this) {
            // The flag is set under the lock because executeBindings() reads and clears it under the same lock,
            // possibly on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them in one locked step means a setFeedback during
            // binding re-dirties the binding and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int feedbackDividerVisibility = 0;
        String feedbackStoreName = null;
        String textViewAndroidStringFeedbackOrderNumberAndroidStringLabelOrderFeedback = null;
        int feedbackMessageVisibility = 0;
        String feedbackSurveyTitle = null;
        int feedbackFooterVisibility = 0;
        String footerViewAndroidStringFeedbackPickedUpDateAndroidStringLabelPickupOn = null;
        int feedbackDateVisibility = 0;
        Feedback Feedback = this.feedback;

        // The mask 0x3 also covers the first bind (0x2), so the views receive their defaults even
        // when feedback is null.
        if ((dirtyFlags & 0x3L) != 0) {
                String feedbackOrderNumber = null;
                String feedbackPickedUpDate = null;

                if (Feedback != null) {
                    Context context = getRoot().getContext();
                    // If there is no context, or getString returns null, the text falls back to
                    // "", so the view is never given a null label.
                    if (context == null || (textViewAndroidStringFeedbackOrderNumberAndroidStringLabelOrderFeedback = context.getString(R.string.label_order_feedback, Feedback.getOrderNumber())) == null) {
                        textViewAndroidStringFeedbackOrderNumberAndroidStringLabelOrderFeedback = "";
                    }
                    feedbackStoreName = Feedback.getStoreName();
                    feedbackSurveyTitle = Feedback.getSurveyTitle();
                    feedbackOrderNumber = Feedback.getOrderNumber();
                    Context context1 = getRoot().getContext();
                    if (context1 == null || (footerViewAndroidStringFeedbackPickedUpDateAndroidStringLabelPickupOn = context1.getString(R.string.label_pickup_on, Feedback.getPickedUpDate())) == null) {
                        footerViewAndroidStringFeedbackPickedUpDateAndroidStringLabelPickupOn = "";
                    }
                    feedbackPickedUpDate = Feedback.getPickedUpDate();
                    feedbackDividerVisibility = Feedback.getExtraInfoVisibility(Feedback.getSurveyTitle());
                }

                // With null feedback these visibilities stay 0, which is View.VISIBLE, so the
                // empty views still show.
                if (Feedback != null) {
                    // The date view shows the store name, and its visibility follows the store
                    // name rather than the pickup date.
                    feedbackDateVisibility = Feedback.getExtraInfoVisibility(feedbackStoreName);
                    feedbackMessageVisibility = Feedback.getExtraInfoVisibility(feedbackOrderNumber);
                    feedbackFooterVisibility = Feedback.getExtraInfoVisibility(feedbackPickedUpDate);
                }
        }
        // Listeners are attached only on a full rebind; a feedback change alone does not reattach
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.helpfulButton.setOnClickListener(mCallback5);
            this.notHelpfulButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setVisibility(feedbackDividerVisibility);
            TextViewBindingAdapter.setText(this.titleView, feedbackSurveyTitle);
            TextViewBindingAdapter.setText(this.messageView, textViewAndroidStringFeedbackOrderNumberAndroidStringLabelOrderFeedback);
            this.messageView.setVisibility(feedbackMessageVisibility);
            TextViewBindingAdapter.setText(this.footerView, footerViewAndroidStringFeedbackPickedUpDateAndroidStringLabelPickupOn);
            this.footerView.setVisibility(feedbackFooterVisibility);
            TextViewBindingAdapter.setText(this.dateView, feedbackStoreName);
            this.dateView.setVisibility(feedbackDateVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        String feedbackOrderNumber = null;
        Feedback Feedback = this.feedback;

        switch(sourceId) {
            case 1: {
                if (Feedback != null) {
                    feedbackOrderNumber = Feedback.getOrderNumber();

                    // A null order number is passed on as "", so the callback always receives a
                    // non-null string.
                    Feedback.getTakeSurvey().invoke(feedbackOrderNumber != null ? feedbackOrderNumber : "");
                }
                break;
            }
            case 2: {
                // A click with no Feedback bound does nothing; no exception is raised.
                if (Feedback != null) {
                    feedbackOrderNumber = Feedback.getOrderNumber();

                    Feedback.getCloseFeedback().invoke(feedbackOrderNumber != null ? feedbackOrderNumber : "");
                }
                break;
            }
        }
    }
}
