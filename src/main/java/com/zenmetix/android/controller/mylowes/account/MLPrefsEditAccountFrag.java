package com.zenmetix.android.controller.mylowes.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationUpdateEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This fragment is responsible for updating the MyLowes account.
 * Will show the results of the update operation.
 */
public class MLPrefsEditAccountFrag extends BaseFragment {
    /**
     * Every failure dialog on this screen is raised from the update event below, never inline in
     * the request path.
     */
    private static final String TAG = MLPrefsEditAccountFrag.class.getSimpleName();

    /**
     * These strings must equal the parameter names the server returns in AccountError's invalid
     * and incomplete lists, since updateErrorField matches them with equals.
     */
    private static final String INVALID_FIRST_NAME = "firstName";
    private static final String INVALID_LAST_NAME = "lastName";
    private static final String INVALID_EMAIL_ID = "newUserId";
    private static final String INVALID_PASSWORD = "password";
    private static final String INVALID_NEW_PASSWORD = "newPassword";
    private static final String INVALID_NEW_PASSWORD_VERIFY = "newPasswordVerify";
    /**
     * Passed to updateErrorField; only the current-password case behaves differently between the
     * two flags.
     */
    private static final boolean INVALID_PARAM_ERROR = true; // Entered a bad param
    private static final boolean INCOMPLETE_PARAM_ERROR = false; // Failed to enter a param

    private StyledEditText mFirstName;
    private StyledEditText mLastName;
    private StyledEditText mEmail;
    private StyledEditText mCurrentPassword;
    private StyledEditText mNewPassword;
    private StyledEditText mConfirmPassword;

    private StyledButton mSaveNameBtn;
    private StyledButton mSavePasswordBtn;

    private TextView mFirstNameError;
    private TextView mLastNameError;
    private TextView mEmailError;
    private StyledTextView mPasswordError;
    private StyledTextView mNewPasswordError;
    StyledTextView mConfirmPasswordError;

    /**
     * Fields whose error background is reset before each submit.
     */
    private List<StyledEditText> errorFields;
    /**
     * Error labels hidden before each submit.
     */
    private List<TextView> errorViews;

    private UserAccount currentUser;

    public static MLPrefsEditAccountFrag newInstance() {
        return new MLPrefsEditAccountFrag();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.PREFERENCES;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesUpdateAccountInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.zenmetix.android.sdk.util.Log.v(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.ml_edit_acct, container, false);

        mFirstName = (StyledEditText) view.findViewById(R.id.etxt_first_name);
        mFirstNameError = (TextView) view.findViewById(R.id.txt_error_first_name);

        mLastName = (StyledEditText) view.findViewById(R.id.etxt_last_name);
        mLastNameError = (TextView) view.findViewById(R.id.txt_error_last_name);

        mEmail = (StyledEditText) view.findViewById(R.id.etxt_email);
        mEmailError = (TextView) view.findViewById(R.id.txt_error_email);

        mSaveNameBtn = (StyledButton) view.findViewById(R.id.edit_acct_save_name_button);
        StyledTextView cancelLink = (StyledTextView) view.findViewById(R.id.edit_acct_cancel_link);

        mCurrentPassword = (StyledEditText) view.findViewById(R.id.edit_acct_current_password_edit_txt);
        mPasswordError = (StyledTextView) view.findViewById(R.id.edit_acct_password_error);

        mNewPasswordError = (StyledTextView) view.findViewById(R.id.edit_acct_new_password_error);
        mNewPassword = (StyledEditText) view.findViewById(R.id.edit_acct_new_password_edit_txt);

        mConfirmPassword = (StyledEditText) view.findViewById(R.id.edit_acct_confirm_password_edit_txt);
        mConfirmPasswordError = (StyledTextView) view.findViewById(R.id.edit_acct_confirm_password_error);

        mSavePasswordBtn = (StyledButton) view.findViewById(R.id.edit_acct_save_password_button);

        errorFields = Arrays.asList(mFirstName, mLastName, mEmail, mCurrentPassword, mNewPassword, mConfirmPassword);
        // The list is typed as TextView so the plain labels and the styled labels can share one
        // list.
        errorViews = Arrays.<TextView>asList(mFirstNameError, mLastNameError, mEmailError, mPasswordError, mNewPasswordError, mConfirmPasswordError);

        // The fields are still empty here, so both checks below leave their buttons disabled.
        mSaveNameBtn.setEnabled(false);
        updateSaveNameButtonEnabled();
        updateSavePasswordButtonEnabled();

        // The fields are filled before the watchers are attached, so the prefill does not
        // re-enable the name button. It stays disabled until the user edits a field.
        currentUser = AccountManager.getInstance().getCurrentUser();
        mFirstName.setText(currentUser.getFirstName());
        mLastName.setText(currentUser.getLastName());
        mEmail.setText(currentUser.getUserId());

        // clear errors and refresh the save buttons as the fields change
        mFirstName.addTextChangedListener(new SaveNameTextWatcher(mFirstName, mFirstNameError));
        mLastName.addTextChangedListener(new SaveNameTextWatcher(mLastName, mLastNameError));
        mEmail.addTextChangedListener(new SaveNameTextWatcher(mEmail, mEmailError));
        mCurrentPassword.addTextChangedListener(new SavePasswordTextWatcher(mCurrentPassword, mPasswordError));
        mNewPassword.addTextChangedListener(new SavePasswordTextWatcher(mNewPassword, mNewPasswordError));
        mConfirmPassword.addTextChangedListener(new SavePasswordTextWatcher(mConfirmPassword, mConfirmPasswordError));

        mSavePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mismatch is caught locally, so no request is sent and no progress indicator is
                // shown.
                if(! mConfirmPassword.getText().toString().equals(mNewPassword.getText().toString())) {
                    String title = getString(R.string.icerror_invalid_parameters_title);
                    String message = getString(R.string.edit_acct_password_missmatch);
                    DialogInformation dialog = new DialogInformation(getActivity(), title, message);
                    dialog.show();
                    mConfirmPasswordError.setVisibility(View.VISIBLE);
                    mConfirmPassword.setError(true);
                } else {
                    updateUserInformation();
                }
            }
        });

        mSaveNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInformation();
            }
        });

        cancelLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The action bar title is a literal string, not a string resource.
        setupActionBar("Edit Account Info");

        return view;
    }

    /**
     * Both save buttons call this and send every field at once. A name save also sends whatever
     * the password fields hold, and a password save resends the name and email. The result arrives
     * asynchronously through accountUpdatedEvent.
     */
    final void updateUserInformation(){
        //Reset error elements visibility
        for (TextView errorView : errorViews) {
            errorView.setVisibility(View.GONE);
        }

        //Reset error background
        for (StyledEditText editTextView : errorFields) {
            editTextView.setError(false);
        }

        showProgressIndicator();

        // The current login id is read fresh from AccountManager rather than from currentUser, so
        // it reflects the last successful save. The email field is sent as both the new user id
        // and the email id.
        AccountManager.getInstance().updateUserInformation(
                null,
                AccountManager.getInstance().getCurrentUser().getUserId(), // currentLoginId
                mEmail.getText().toString(),    // userId
                mEmail.getText().toString(),    // emailId
                mCurrentPassword.getText().toString(),   // password
                mNewPassword.getText().toString(), // newPassword
                mConfirmPassword.getText().toString(),   // verifyNewPassword
                mFirstName.getText().toString(), // firstName
                mLastName.getText().toString() // lastName
        );
    }

    /**
     * Otto delivers this only while the fragment is registered on the bus. The progress indicator
     * is hidden first in every outcome.
     */
    @Subscribe
    public void accountUpdatedEvent(MLRegistrationUpdateEvent event){
        hideProgressIndicator();
        if(event.isError()) {
            AccountError errorData = event.getErrorData();
            switch(event.getResponseCode()){
                // A conflict is always attributed to the email, because the new user id is the
                // email.
                case HttpURLConnection.HTTP_CONFLICT:// 409
                    Log.d(TAG + "accountUpdatedEvent", "Invalid Param : " + INVALID_EMAIL_ID);
                    int errorMessage_2 = updateErrorField(INVALID_EMAIL_ID, INVALID_PARAM_ERROR);
                    DialogInformation dialog_2 = new DialogInformation(getActivity(), R.string.icerror_invalid_parameters_title, errorMessage_2);
                    dialog_2.show();
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST: {// 400
                    // The generic message is used unless an invalid parameter maps to a more
                    // specific one. With several invalid params, the last one's message wins.
                    int errorMessageId = R.string.icerror_update_account_failure;
                    //Show invalid params
                    for (String invalidParam : errorData.getInvalidParams()) {
                        Log.d(TAG + "accountUpdatedEvent", "Invalid Param : " + invalidParam);
                        errorMessageId = updateErrorField(invalidParam, INVALID_PARAM_ERROR);
                    }

                    //Show missing params
                    for (String incompleteParam : errorData.getIncompleteParams()) {
                        Log.d(TAG + "accountUpdatedEvent", "Incomplete Param : " + incompleteParam);
                        updateErrorField(incompleteParam, INCOMPLETE_PARAM_ERROR);
                    }

                    DialogInformation dialog = new DialogInformation(getActivity(), R.string.icerror_invalid_parameters_title, errorMessageId);
                    dialog.show();
                    break;
                }
                // After re-verification the request is rebuilt from the fields as they are then,
                // not as they were first sent.
                case HttpURLConnection.HTTP_UNAUTHORIZED: // 401
                    this.showAccountVerification(new Runnable() {
                        @Override
                        public void run() {
                            updateUserInformation();
                        }
                    });
                    break;
                default:
                    // Any other failure offers a retry that also resubmits the current field
                    // contents.
                    this.showDefaultServiceDialog(new Runnable() {
                        @Override
                        public void run() {
                            updateUserInformation();
                        }
                    });
                    break;
            }
        } else {
            // The cached user is updated from the form, not from the server response, and only on
            // success. Password changes are not cached.
            currentUser.setFirstName(mFirstName.getText().toString());
            currentUser.setLastName(mLastName.getText().toString());
            currentUser.setUserId(mEmail.getText().toString());
            AccountManager.getInstance().setCurrentUser(currentUser);
            DialogInformation dialog = new DialogInformation(getActivity(), R.string.icerror_success, R.string.edit_acct_success_save);
            dialog.show();
            LowesApplication.getInstance().mainActivity.refreshMLMenu();
            // Success leaves the screen right after showing the confirmation dialog.
            getActivity().onBackPressed();
        }

    }

    /**
     * Marks the field that matches a server parameter name and returns the dialog message to use.
     * It returns the generic failure message for every name except an invalid current password. An
     * unknown name marks nothing and still returns the generic message.
     */
    private int updateErrorField(String errorParam, boolean invalidParameterError) {
        int errorMessageId = R.string.icerror_update_account_failure;
        if(errorParam.equals(INVALID_FIRST_NAME)){
            mFirstName.setError(true);
            mFirstNameError.setVisibility(View.VISIBLE);
        } else if(errorParam.equals(INVALID_LAST_NAME)){
            mLastName.setError(true);
            mLastNameError.setVisibility(View.VISIBLE);
        } else if(errorParam.equals(INVALID_EMAIL_ID)){
            mEmail.setError(true);
            mEmailError.setVisibility(View.VISIBLE);
        } else if(errorParam.equals(INVALID_PASSWORD)){
            mPasswordError.setVisibility(View.VISIBLE);
            // A missing current password shows its label without highlighting the field. Only a
            // wrong one highlights it and switches the message.
            if(invalidParameterError) {
                mCurrentPassword.setError(true);
                errorMessageId = R.string.icerror_update_account_existing_password_failure;
            }
        } else if(errorParam.equals(INVALID_NEW_PASSWORD)){
            mNewPassword.setError(true);
            mNewPasswordError.setVisibility(View.VISIBLE);
        } else if(errorParam.equals(INVALID_NEW_PASSWORD_VERIFY)){
            mConfirmPassword.setError(true);
            mConfirmPasswordError.setVisibility(View.VISIBLE);
        }
        return errorMessageId;
    }

    /**
     * Update the contact information button if all fields are populated with values
     */
    final void updateSaveNameButtonEnabled() {
        String firstName = mFirstName.getText().toString();
        String lastName = mLastName.getText().toString();
        String email = mEmail.getText().toString();
        mSaveNameBtn.setEnabled(StringUtils.isNotBlank(firstName)
                && StringUtils.isNotBlank(lastName)
                && StringUtils.isNotBlank(email));
    }

    /**
     * Update the password button if all fields are populated with values
     */
    final void updateSavePasswordButtonEnabled() {
        String currentPassword = mCurrentPassword.getText().toString();
        String newPassword = mConfirmPassword.getText().toString();
        String confirmPassword = mNewPassword.getText().toString();
        mSavePasswordBtn.setEnabled(StringUtils.isNotBlank(currentPassword)
                && StringUtils.isNotBlank(newPassword)
                && StringUtils.isNotBlank(confirmPassword));
    }

    /**
     * Any text change clears that field's error state, even if the new text is still invalid.
     */
    private class ErrorClearingTextWatcher extends TextChangeWatcher {
        private final StyledEditText editText;
        private final TextView errorView;

        public ErrorClearingTextWatcher(StyledEditText editText, TextView errorView) {
            this.editText = editText;
            this.errorView = errorView;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Null checks let a watcher be built with no field or no label.
            if (editText != null) {
                editText.setError(false);
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    private class SaveNameTextWatcher extends ErrorClearingTextWatcher {
        public SaveNameTextWatcher(StyledEditText editText, TextView errorView) {
            super(editText, errorView);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The error is cleared before the button state is recomputed.
            super.onTextChanged(charSequence, start, before, count);
            updateSaveNameButtonEnabled();
        }
    }

    private class SavePasswordTextWatcher extends ErrorClearingTextWatcher {
        public SavePasswordTextWatcher(StyledEditText editText, TextView errorView) {
            super(editText, errorView);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            super.onTextChanged(charSequence, start, before, count);
            updateSavePasswordButtonEnabled();
        }
    }

}
