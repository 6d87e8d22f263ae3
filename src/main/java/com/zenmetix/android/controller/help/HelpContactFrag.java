package com.zenmetix.android.controller.help;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.eventbus.events.contactus.ContactUsEvent;
import com.zenmetix.android.sdk.model.ContactHow;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ContactUsManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.ServiceErrorDialog;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

/**
 * Contact form fragment. Submit runs local checks first, then posts through ContactUsManager; the
 * result comes back as a ContactUsEvent, which either puts per-field error labels back on the form
 * or leaves the screen.
 */
public class HelpContactFrag extends BaseFragment implements View.OnClickListener {
    final static String TAG = HelpContactFrag.class.getSimpleName();

    /**
     * Static, so the one reference is shared by every instance; onDestroyView clears it. Each
     * onCreateView overwrites it, and onClick and the layout listener read whichever view was
     * inflated last.
     */
    static View mView;
    private ProgressBar mProgressBar;
    private StyledEditText mEmail;
    private StyledEditText mConfirmEmail;
    private StyledEditText mPhoneNumber;
    private StyledEditText mComment;
    private StyledButton mSubmit;
    private ScrollView mFormView;
    /**
     * Email is preselected. Null means "no contact wanted", and submitForm turns that into
     * wantsContact = false.
     */
    private ContactHow selectedContactMethod = ContactHow.Email;
    private StyledEditText mFirstName;
    private StyledEditText mLastName;
    private StyledTextView mEmailError;
    private StyledTextView mPhoneError;
    private StyledTextView mCommentError;
    private StyledTextView mFirstNameError;
    private StyledTextView mLastNameError;

    LinearLayout mWhiteSpace;

    public static HelpContactFrag newInstance() {
        return new HelpContactFrag();
    }

    @Override
    public BackStack getBackStack() {
        // Returns null instead of a BackStack entry, while the help landing page uses
        // BackStack.HELP.
        return null;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.contactCustomerCare;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        mView = inflater.inflate(R.layout.fragment_help_contact, container, false);

        mFormView = (ScrollView) mView.findViewById(R.id.form);

        mFirstName = (StyledEditText) mView.findViewById(R.id.firstname);
        mLastName = (StyledEditText) mView.findViewById(R.id.lastname);
        mEmail = (StyledEditText) mView.findViewById(R.id.email);
        mConfirmEmail = (StyledEditText) mView.findViewById(R.id.confirmEmailAddress);
        mPhoneNumber = (StyledEditText) mView.findViewById(R.id.phoneNumber);
        mComment = (StyledEditText) mView.findViewById(R.id.commentBox);
        mEmailError = (StyledTextView) mView.findViewById(R.id.emailError);
        mPhoneError = (StyledTextView) mView.findViewById(R.id.phoneError);
        mCommentError = (StyledTextView) mView.findViewById(R.id.commentError);
        mFirstNameError = (StyledTextView) mView.findViewById(R.id.firstNameError);
        mLastNameError = (StyledTextView) mView.findViewById(R.id.lastNameError);
        mWhiteSpace = (LinearLayout) mView.findViewById(R.id.whiteSpace);

        RelativeLayout email = (RelativeLayout) mView.findViewById(R.id.contactEmailButton);
        RelativeLayout phone = (RelativeLayout) mView.findViewById(R.id.contactPhoneButton);
        RelativeLayout none = (RelativeLayout) mView.findViewById(R.id.contactNoneButton);
        mSubmit = (StyledButton) mView.findViewById(R.id.submit);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.rightHandNav);
        StyledButton btnCallCustomerCare = (StyledButton) mView.findViewById(R.id.callCustomerCare);
        // The customer care number is filled into the button label from BCPManager when the view
        // is created, so a later change to that number shows up only after the view is inflated
        // again.
        btnCallCustomerCare.setText(getString(R.string.call_customer_number, BCPManager.getInstance().getCustomerCarePhoneNumber()));


        email.setOnClickListener(this);
        phone.setOnClickListener(this);
        none.setOnClickListener(this);

        mSubmit.setOnClickListener(this);
        btnCallCustomerCare.setOnClickListener(this);

        // Listeners are attached before updateButtons, so Submit starts disabled unless every
        // field already has text, as after a restored view.
        setTextListeners();
        updateButtons();

        // Runs on every layout pass, not only when the keyboard opens, so it must stay cheap and
        // must not trigger another layout change by itself.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The window keeps this listener after onDestroyView has cleared mView.
                if (mView == null) {
                    return;
                }
                Rect r = new Rect();
                mView.getWindowVisibleDisplayFrame(r);
                int screenHeight = mView.getRootView().getHeight();

                // Visible window height. For example, with a 1920 root view and a 1200 visible
                // frame, heightDiff is 720.
                int viewHeight = r.bottom - r.top;

                // height of the screen hidden behind the soft keyboard
                int heightDiff = screenHeight - viewHeight;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWhiteSpace.getLayoutParams();
                // The height is written on every pass, but without a setLayoutParams or
                // requestLayout call here, it takes effect on the next layout.
                params.height = heightDiff;

                // A difference of 100 or less counts as no keyboard, to absorb the status and
                // navigation bars. The filler is then removed so the form does not scroll past its
                // end.
                if (heightDiff > 100) {
                    Log.d(TAG, "Keyboard is open");
                    mWhiteSpace.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "Keyboard is close");
                    mWhiteSpace.setVisibility(View.GONE);
                }
            }
        });

        setupActionBar("Contact Customer Care");
        return mView;
    }

    @Override
    public void onDestroyView() {
        if (mView == getView()) {
            mView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Looked up through the static mView on each click, so this only works while the current
        // view is attached.
        ImageView imgEmail = (ImageView) mView.findViewById(R.id.contactEmailImage);
        ImageView imgPhone = (ImageView) mView.findViewById(R.id.contactPhoneImage);
        ImageView imgNone = (ImageView) mView.findViewById(R.id.contactNoneImage);

        switch (view.getId()) {
            case R.id.contactEmailButton:
                imgEmail.setImageResource(R.drawable.uif_radio_on);
                imgPhone.setImageResource(R.drawable.uif_radio_off);
                imgNone.setImageResource(R.drawable.uif_radio_off);
                selectedContactMethod = ContactHow.Email;
                Log.d(TAG, "Selected contact method = " + selectedContactMethod);
                break;

            case R.id.contactPhoneButton:
                imgEmail.setImageResource(R.drawable.uif_radio_off);
                imgPhone.setImageResource(R.drawable.uif_radio_on);
                imgNone.setImageResource(R.drawable.uif_radio_off);
                selectedContactMethod = ContactHow.Phone;
                Log.d(TAG, "Selected contact method = " + selectedContactMethod);
                break;

            case R.id.contactNoneButton:
                imgEmail.setImageResource(R.drawable.uif_radio_off);
                imgPhone.setImageResource(R.drawable.uif_radio_off);
                imgNone.setImageResource(R.drawable.uif_radio_on);
                // Null means "do not contact". submitForm and ContactUsManager rely on that rather
                // than on a separate enum value.
                selectedContactMethod = null;
                Log.d(TAG, "Selected contact method = " + selectedContactMethod);
                break;

            case R.id.submit:

                if (validateFields()) {
                    // Compares the trimmed text, as validateFields does.
                    if (mEmail.getText().toString().trim().equals(mConfirmEmail.getText().toString().trim())) {
                        // Lengths other than 10 and 7 are rejected. validateFields already refuses
                        // anything under 10, so in practice only exactly 10 digits reach
                        // submitForm.
                        if (mPhoneNumber.getText().toString().length() == 10 || mPhoneNumber.getText().toString().length() == 7) {
                            // Hides the form and shows the spinner before the request is sent.
                            // handleContactUsEvent must always restore both, or the screen stays
                            // blank.
                            displayInProgress();
                            submitForm();

                        } else {
                            // invalid phone number
                            mPhoneError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // unmatching email addresses
                        mEmailError.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case R.id.callCustomerCare:
                ActionDialHelper.dialCustomerCarePhoneNumber(TAG, this);
                break;

            default:
                Log.w(TAG, "Unrecognized view id:" + view.getId());
                break;
        }
    }

    /**
     * Sends the raw, untrimmed field values. The two nulls and the description argument follow
     * ContactUsManager's parameter order, so keep them in place.
     */
    final void submitForm() {
        String firstName = mFirstName.getText().toString();
        String lastName = mLastName.getText().toString();
        String email = mEmail.getText().toString();
        String email2 = mConfirmEmail.getText().toString();
        String phone = mPhoneNumber.getText().toString();
        String description = mComment.getText().toString();

        boolean wantsContact = selectedContactMethod != null;
        ContactUsManager.sendContactMessage(this,
                firstName,
                lastName,
                email,
                email2,
                phone,
                null,
                wantsContact,
                selectedContactMethod,
                null,
                description);
    }


    final void displayInProgress() {
        // enable spinner
        mProgressBar.setVisibility(View.VISIBLE);

        // hide form data
        mFormView.setVisibility(View.GONE);

        // hide error boxes
        mCommentError.setVisibility(View.GONE);
        mEmailError.setVisibility(View.GONE);
        mPhoneError.setVisibility(View.GONE);
        mLastNameError.setVisibility(View.GONE);
        mFirstNameError.setVisibility(View.GONE);
    }

    /**
     * Static with an explicit fragment reference, so no implicit outer-instance capture. Any edit
     * clears that field's error state and rechecks whether Submit can be enabled.
     */
    private static class EditTextChangedListener extends TextChangeWatcher {
        private final HelpContactFrag frag;
        private final StyledEditText styledEditText;

        public EditTextChangedListener(HelpContactFrag helpContactFrag, StyledEditText styledEditText) {
            frag = helpContactFrag;
            this.styledEditText = styledEditText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            styledEditText.setError(false);
            frag.updateButtons();
        }
    }

    private void setTextListeners() {
        mFirstName.addTextChangedListener(new EditTextChangedListener(this, mFirstName));
        mLastName.addTextChangedListener(new EditTextChangedListener(this, mLastName));
        mPhoneNumber.addTextChangedListener(new EditTextChangedListener(this, mPhoneNumber));
        mEmail.addTextChangedListener(new EditTextChangedListener(this, mEmail));
        mConfirmEmail.addTextChangedListener(new EditTextChangedListener(this, mConfirmEmail));
        mComment.addTextChangedListener(new EditTextChangedListener(this, mComment));

    }


    /**
     * Otto delivers this only while the fragment is registered on the bus. The form is shown again
     * first, in every branch, to undo displayInProgress.
     */
    @Subscribe
    public void handleContactUsEvent(ContactUsEvent event) {
        // turn off spinner
        mProgressBar.setVisibility(View.GONE);

        // display form again
        mFormView.setVisibility(View.VISIBLE);

        if (event.isError())
        {
            if (HttpURLConnection.HTTP_BAD_REQUEST == event.getResponseCode()) {
                Log.d(TAG, "400 Invalid Params" + String.valueOf(event.getErrorData()));

                // Assumes a 400 always carries a ServiceError. Any other payload type throws
                // ClassCastException here.
                ServiceError serviceError = (ServiceError) event.getErrorData();

                // Server parameter names map to error labels. Names not listed are ignored, so a
                // new server field shows only the generic dialog.
                for (String param : serviceError.getInvalidParams()) {
                    if (param.equals("phoneNum")) {
                        mPhoneError.setVisibility(View.VISIBLE);
                    } else if (param.equals("userId")) {
                        mEmailError.setVisibility(View.VISIBLE);
                    } else if (param.equals("comments")) {
                        mCommentError.setVisibility(View.VISIBLE);
                    } else if (param.equals("firstName")) {
                        mFirstNameError.setVisibility(View.VISIBLE);
                    } else if (param.equals("lastName")) {
                        mLastNameError.setVisibility(View.VISIBLE);
                    }

                }

                DialogInformation informationDlg = new DialogInformation(getActivity(), R.string.contact_customer_care, R.string.form_Invalid_Param_Error);
                informationDlg.show();
            } else if (event.getResponseCode() >= 500) {
                ServiceErrorDialog errorDlg = new ServiceErrorDialog(getActivity(), new SubmitCustomerContactServiceErrorDialogResult(this));
                errorDlg.show();
            } else {
                DialogInformation informationDlg = new DialogInformation(getActivity(), R.string.connection_error, R.string.form_Invalid_Param_Error);
                informationDlg.show();
            }

        } else {
            // The MainActivity is read before onBackPressed pops this fragment, because the code
            // then navigates home and shows the success message on it.
            MainActivity mainActivity = LowesApplication.getInstance().mainActivity;

            //exit fragment and send message.
            getActivity().onBackPressed();
            mainActivity.returnToHomeLanding();
            mainActivity.showInfoMessage(null, mainActivity.getString(R.string.form_Contact_Submitted), mainActivity.getString(R.string.form_We_Will_Contact_You_Soon), InfoLevel.Success);

        }
    }

    @Override
    public void updateActionBarForMe() {
        Log.d(TAG, "updateActionBarFor" + TAG);

        ActionBarManager actionBar = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        actionBar.clear();
        actionBar.setCurrentListeningFragment(this);
        actionBar.setTitle("Contact Customer Care");
        actionBar.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBar.refresh();
    }

    final void updateButtons() {
        boolean enableButton;

        String firstname = mFirstName.getText().toString();
        String lastname = mLastName.getText().toString();
        String phone = mPhoneNumber.getText().toString();
        String email = mEmail.getText().toString();
        String email2 = mConfirmEmail.getText().toString();
        String comment = mComment.getText().toString();

        // Checks only that each field is non-empty. Length, format and whitespace rules are left
        // to validateFields on submit.
        if (firstname.length() > 0 && lastname.length() > 0 && phone.length() > 0 && email.length() > 0 && email2.length() > 0 && comment.length() > 0) {
            enableButton = true;
        } else {
            enableButton = false;
        }

        mSubmit.setEnabled(enableButton);
    }

    /**
     * Every field is checked, so all bad fields get flagged. The dialog, though, shows only the
     * last failure found, checked in the order comment, phone, email, last name, first name; so a
     * missing first name overrides every other message.
     */
    private boolean validateFields() {
        boolean valid = true;
        String errorTitle = null;
        String errorMessage = null;

        if (mComment.getText().toString().trim().length() == 0) {
            errorTitle = getString(R.string.form_Invalid_Comment);
            errorMessage = getString(R.string.form_Invalid_Comment_Msg);
            mComment.setError(true);
            valid = false;
        } else {
            mComment.setError(false);
        }

        // Only a minimum of 10 characters is checked here; digits are not. The exact-length rule
        // lives in onClick.
        if (mPhoneNumber.getText().toString().length() < 10) {
            errorTitle = getString(R.string.form_Invalid_Phone);
            errorMessage = getString(R.string.form_Invalid_Phone_Msg);
            mPhoneNumber.setError(true);
            valid = false;
        } else {
            mPhoneNumber.setError(false);
        }

        String primary = mEmail.getText().toString().trim();
        String secondary = mConfirmEmail.getText().toString().trim();

        if (!Pattern.matches(".+@.+\\..+", primary)) {
            errorTitle = getString(R.string.form_Invalid_Email);
            errorMessage = getString(R.string.form_Invalid_Email_Msg);
            mEmail.setError(true);
            valid = false;
        } else {
            mEmail.setError(false);

            // Matching is checked only when the primary address has a valid format, so a bad
            // primary never also reports a mismatch.
            if (!primary.equals(secondary)) {
                errorTitle = getString(R.string.form_MisMatch_Email);
                errorMessage = getString(R.string.form_MisMatch_Email_Msg);
                mEmail.setError(true);
                mConfirmEmail.setError(true);
                valid = false;
            } else {
                mEmail.setError(false);
                mConfirmEmail.setError(false);
            }
        }

        String lastName = mLastName.getText().toString();
        if (lastName.length() == 0) {
            errorTitle = getString(R.string.form_Invalid_LastName);
            errorMessage = getString(R.string.form_Invalid_LastName_Msg);
            mLastName.setError(true);
            valid = false;
        } else {
            mLastName.setError(false);
        }

        String firstName = mFirstName.getText().toString();
        if (firstName.length() == 0) {
            errorTitle = getString(R.string.form_Invalid_FirstName);
            errorMessage = getString(R.string.form_Invalid_FirstName_Msg);
            mFirstName.setError(true);
            valid = false;
        } else {
            mFirstName.setError(false);
        }

        // show error dialog
        if (!valid) {
            // errorTitle and errorMessage are always set whenever valid is false, because every
            // failure branch assigns both.
            DialogInformation dlgInfo = new DialogInformation(this.getActivity(), errorTitle, errorMessage);
            dlgInfo.show();
        }

        return valid;
    }

    private static class SubmitCustomerContactServiceErrorDialogResult implements ServiceErrorDialog.DialogResultHandler {
        private final HelpContactFrag frag;

        SubmitCustomerContactServiceErrorDialogResult(HelpContactFrag helpContactFrag) {
            frag = helpContactFrag;
        }

        @Override
        public void finishOk() {
            frag.displayInProgress();
            frag.submitForm();
        }

        @Override
        public void finishCancel() {
            // Cancelling the retry leaves the screen rather than returning to the form.
            frag.getActivity().onBackPressed();
        }
    }

}
