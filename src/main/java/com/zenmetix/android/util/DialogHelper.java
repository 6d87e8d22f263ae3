package com.zenmetix.android.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

import java.util.ArrayList;

/**
 * Holder for the app's dialog fragments; each one reads its settings from fragment arguments so
 * they survive recreation.
 */
public class DialogHelper {

    /**
     * Picks a quantity from min to max in increments of step and reports the choice to its target
     * fragment, which must implement QuantityPickerDialogFragListener or the Done and Cancel
     * clicks fail with a ClassCastException.
     */
    @SuppressLint("ValidFragment")
    public static class QuantityPickerDialog extends DialogFragment {

        private static final String TAG = QuantityPickerDialog.class.getSimpleName();
        private static final String BUNDLE_KEY_CURRENT = "current";
        private static final String BUNDLE_KEY_MIN = "min";
        private static final String BUNDLE_KEY_STEP = "step";
        private static final String BUNDLE_KEY_MAX = "max";
        private static final String BUNDLE_KEY_EDIT_TEXT_TAG = "editTextTag";

        private View mView;
        private StyledTextView mTitleText;
        NumberPicker mQuantityPicker;
        private ImageButton mQuantityPickerUp;
        private ImageButton mQuantityPickerDown;
        private StyledButton mDoneButton;
        private StyledButton mCancelButton;
        private int mQtyCurrent;
        int mQtyMin;
        int mQtyStep;
        private int mQtyMax;
        String mEditTextTag;
        String[] mDisplayValues;

        public QuantityPickerDialog() {
        }

        /**
         * All values go into the arguments bundle rather than fields, because the framework
         * rebuilds the fragment through the empty constructor and only the bundle is restored.
         */
        public static QuantityPickerDialog newInstance(int current, int min, int step, int max, String editTextTag) {
            QuantityPickerDialog fragment = new QuantityPickerDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(BUNDLE_KEY_CURRENT, current);
            bundle.putInt(BUNDLE_KEY_MIN, min);
            bundle.putInt(BUNDLE_KEY_STEP, step);
            bundle.putInt(BUNDLE_KEY_MAX, max);
            bundle.putString(BUNDLE_KEY_EDIT_TEXT_TAG, editTextTag);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.v(TAG, "onCreate()");

            // getArguments() is null when the fragment was not created through newInstance, so
            // this line throws in that case.
            mQtyCurrent = getArguments().getInt(BUNDLE_KEY_CURRENT);
            mQtyMin = getArguments().getInt(BUNDLE_KEY_MIN);
            mQtyStep = getArguments().getInt(BUNDLE_KEY_STEP);
            mQtyMax = getArguments().getInt(BUNDLE_KEY_MAX);
            mEditTextTag = getArguments().getString(BUNDLE_KEY_EDIT_TEXT_TAG);

            Log.d(TAG, "mQtyCurrent: " + mQtyCurrent);
            Log.d(TAG, "mQtyMin: " + mQtyMin);
            Log.d(TAG, "mQtyStep: " + mQtyStep);
            Log.d(TAG, "mQtyMax: " + mQtyMax);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Log.v(TAG, "onCreateView()");

            // Get the View
            mView = inflater.inflate(R.layout.dialog_quantity_picker, container);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Gather controls
            mTitleText = (StyledTextView) mView.findViewById(R.id.quantity_picker_title_text);
            mQuantityPicker = (NumberPicker) mView.findViewById(R.id.quantity_picker);
            mQuantityPickerUp = (ImageButton) mView.findViewById(R.id.quantity_picker_up);
            mQuantityPickerDown = (ImageButton) mView.findViewById(R.id.quantity_picker_down);
            mDoneButton = (StyledButton) mView.findViewById(R.id.quantity_picker_done);
            mCancelButton = (StyledButton) mView.findViewById(R.id.quantity_picker_cancel);

            mTitleText.setText(getString(R.string.product_detail_quantity_picker_title));

            // Configure picker
            if (mQtyStep == 1) {
                mQuantityPicker.setMinValue(mQtyMin);
                mQuantityPicker.setMaxValue(mQtyMax);
                mQuantityPicker.setValue(mQtyCurrent);
                mQuantityPicker.setWrapSelectorWheel(false);
            } else {
                // One label per reachable quantity, e.g. min 2, step 3, max 10 gives "2","5","8";
                // 10 is skipped because it is not on the step grid. A step of zero or less never
                // ends this loop.
                ArrayList<String> displayValues = new ArrayList<String>();
                for (int quantity = mQtyMin; quantity <= mQtyMax; quantity += mQtyStep) {
                    displayValues.add(String.valueOf(quantity));
                }
                mDisplayValues = displayValues.toArray(new String[displayValues.size()]);
                // Indexes are 1-based, so label i sits at picker value i + 1.
                mQuantityPicker.setMinValue(1);
                // Integer division must match the loop's count: (10 - 2) / 3 + 1 = 3 entries for
                // the example above, so the range and the label array stay the same length.
                mQuantityPicker.setMaxValue(((mQtyMax - mQtyMin) / mQtyStep) + 1);
                // A current value between steps rounds down to the step below, e.g. current 7
                // gives (7 - 2) / 3 + 1 = 2, the label "5".
                int index = ((mQtyCurrent - mQtyMin) / mQtyStep) + 1;
                mQuantityPicker.setValue(index);
                // The range is set before the labels because NumberPicker requires the label array
                // to be at least as long as the value range.
                mQuantityPicker.setDisplayedValues(mDisplayValues);
                mQuantityPicker.setWrapSelectorWheel(false);
            }
            // Set the arrows once for the start value; after this the change listener keeps them
            // in step.
            updateQuantityPickerArrows();

            // Add listeners
            mQuantityPickerUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow moves to a smaller value, so it only steps while one exists.
                    // setValue does not fire the change listener, so the arrows are updated here.
                    if (mQuantityPicker.getValue() - 1 >= mQuantityPicker.getMinValue()) {
                        mQuantityPicker.setValue(mQuantityPicker.getValue() - 1);
                        updateQuantityPickerArrows();
                    }
                }
            });
            mQuantityPickerDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mQuantityPicker.getValue() + 1 <= mQuantityPicker.getMaxValue()) {
                        mQuantityPicker.setValue(mQuantityPicker.getValue() + 1);
                        updateQuantityPickerArrows();
                    }
                }
            });
            mQuantityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateQuantityPickerArrows();
                }
            });
            mDoneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mQtyMin is only a default; both branches below replace it.
                    int quantity = mQtyMin;
                    if (mQtyStep == 1) {
                        quantity = mQuantityPicker.getValue();
                    } else {
                        // Map the 1-based index back to its label and parse it, so the result is
                        // the real quantity, not the position.
                        quantity = Integer.parseInt(mDisplayValues[mQuantityPicker.getValue() - 1]);
                    }
                    // Dismiss before the callback so the target can show another dialog without
                    // this one still on screen.
                    dismiss();
                    ((QuantityPickerDialogFragListener) getTargetFragment()).onQuantityPickerResult(quantity, mQtyMin,
                            mQtyStep, mEditTextTag);
                }
            });
            mCancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ((QuantityPickerDialogFragListener) getTargetFragment()).onQuantityPickerCanceled();
                }
            });

            return mView;
        }

        /**
         * Each arrow is hidden first and shown again only when the picker can still move that way,
         * so none stays visible at an end of the range.
         */
        final void updateQuantityPickerArrows() {
            mQuantityPickerUp.setVisibility(View.INVISIBLE);
            mQuantityPickerDown.setVisibility(View.INVISIBLE);
            if (mQuantityPicker.getValue() > mQuantityPicker.getMinValue()) {
                mQuantityPickerUp.setVisibility(View.VISIBLE);
            }
            if (mQuantityPicker.getValue() < mQuantityPicker.getMaxValue()) {
                mQuantityPickerDown.setVisibility(View.VISIBLE);
            }
        }

        public interface QuantityPickerDialogFragListener {

            public void onQuantityPickerResult(int quantity, int min, int step, String editTextTag);

            public void onQuantityPickerCanceled();

        }

    }

    /**
     * Two-button confirm dialog. The tag is passed back so one listener can tell several dialogs
     * apart.
     */
    @SuppressLint("ValidFragment")
    public static class OkCancelDialogFrag extends DialogFragment {

        private static final String TAG = OkCancelDialogFrag.class.getSimpleName();
        private static final String BUNDLE_KEY_TAG = "tag";
        private static final String BUNDLE_KEY_TITLE = "title";
        private static final String BUNDLE_KEY_MESSAGE = "message";
        private static final String BUNDLE_KEY_OK_BUTTON_TEXT = "okButtonText";
        private static final String BUNDLE_KEY_CANCEL_BUTTON_TEXT = "cancelButtonText";

        private View mView;
        private String mTitle;
        private String mMessage;
        private String mOkButtonText;
        private String mCancelButtonText;
        String mTag;
        /**
         * This listener is set through setListener and is not saved in the arguments, so after the
         * fragment is recreated it stays null until set again.
         */
        OkCancelDialogFragListener mOkCancelDialogFragListener;

        public OkCancelDialogFrag() {
        }

        public static OkCancelDialogFrag newInstance(String tag, String title, String message, String okButtonText,
                                                     String cancelButtonText) {
            OkCancelDialogFrag fragment = new OkCancelDialogFrag();
            Bundle bundle = new Bundle();
            // Nulls become empty strings so onCreate can call isEmpty() without a null check.
            bundle.putString(BUNDLE_KEY_TAG, tag == null ? "" : tag);
            bundle.putString(BUNDLE_KEY_TITLE, title == null ? "" : title);
            bundle.putString(BUNDLE_KEY_MESSAGE, message == null ? "" : message);
            bundle.putString(BUNDLE_KEY_OK_BUTTON_TEXT, okButtonText == null ? "" : okButtonText);
            bundle.putString(BUNDLE_KEY_CANCEL_BUTTON_TEXT, cancelButtonText == null ? "" : cancelButtonText);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.v(TAG, "onCreate()");

            mTag = getArguments().getString(BUNDLE_KEY_TAG);
            mTitle = getArguments().getString(BUNDLE_KEY_TITLE);
            mMessage = getArguments().getString(BUNDLE_KEY_MESSAGE);
            mOkButtonText = getArguments().getString(BUNDLE_KEY_OK_BUTTON_TEXT);
            mCancelButtonText = getArguments().getString(BUNDLE_KEY_CANCEL_BUTTON_TEXT);

            // An empty label, whether passed in or from null, falls back to the default OK text;
            // the same holds for Cancel below.
            if (mOkButtonText.isEmpty()) {
                mOkButtonText = getString(R.string.ok_dialog_button);
            }
            if (mCancelButtonText.isEmpty()) {
                mCancelButtonText = getString(R.string.cancel_dialog_button);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Log.v(TAG, "onCreateView()");

            // Get the View
            mView = inflater.inflate(R.layout.dialog_ok_cancel, container);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Gather controls
            StyledTextView titleTv = (StyledTextView) mView.findViewById(R.id.ok_cancel_dialog_title_text);
            StyledTextView messageTv = (StyledTextView) mView.findViewById(R.id.ok_cancel_dialog_message_text);
            StyledButton okBtn = (StyledButton) mView.findViewById(R.id.ok_cancel_dialog_ok_button);
            StyledButton cancelBtn = (StyledButton) mView.findViewById(R.id.ok_cancel_dialog_cancel_button);

            // Populate controls
            titleTv.setText(mTitle);
            messageTv.setText(mMessage);
            okBtn.setText(mOkButtonText);
            cancelBtn.setText(mCancelButtonText);

            // Add listeners
            okBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // A missing listener throws here, after the dialog is already dismissed.
                    mOkCancelDialogFragListener.onDialogOkButton(mTag);
                }
            });
            cancelBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mOkCancelDialogFragListener.onDialogCancelButton(mTag);
                }
            });

            return mView;
        }

        public OkCancelDialogFragListener getListener() {
            return mOkCancelDialogFragListener;
        }

        public void setListener(OkCancelDialogFragListener okCancelDialogFragListener) {
            mOkCancelDialogFragListener = okCancelDialogFragListener;
        }

        public interface OkCancelDialogFragListener {

            public void onDialogOkButton(String tag);

            public void onDialogCancelButton(String tag);

        }

    }
}
