package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks for the password again for the signed-in user and reports the outcome through
 * AccountVerificationDialogResult. Listens for MLAuthenticateEvent only while resumed.
 */
public class AccountVerificationDialog
        extends DialogFragment
        implements View.OnClickListener {
    private static final String TAG = AccountVerificationDialog.class.getSimpleName();

    public static final String ACCOUNT_VERIFICATION = "ACCOUNT VERIFICATION";
    public static final String CUSTOMER_SECURITY = "CUSTOMER SECURITY";

    private StyledTextView mError;
    private StyledEditText mEmailView;
    private StyledEditText mPasswordView;
    private StyledTextView mForgotPasswordView;
    private StyledButton mSubmitView;
    private StyledTextView mSignUpView;
    private ImageView mCloseDialog;
    private AccountVerificationDialogResult resultHandler;

    public interface AccountVerificationDialogResult {
        public void accountVerificationCancel();
        public void accountVerificationForgotPassword();
        public void accountVerificationSignUp();
        public void accountVerificationSubmit( boolean isSuccessful );
    }

    public AccountVerificationDialog() {
        Log.v(TAG, "AccountVerificationDialog()");
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        Dialog dialog = super.onCreateDialog( savedInstanceState );
        // Must be requested before the dialog's content is set, which happens later, or the window
        // throws.
        dialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        return dialog;
    }

    @Override
    public void onResume() {
        // Registered only between resume and pause, so an authentication result that arrives while
        // paused is not delivered to this dialog.
        EventBusImpl.getInstance().register( this );
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBusImpl.getInstance().unregister( this );
        super.onPause();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        Log.v(TAG, "onCreateView()");
        getDialog().getWindow().setBackgroundDrawable( getActivity().getResources().getDrawable( R.color.green_border_fill ) );
        View v = inflater.inflate( R.layout.fragment_account_verification, container, false );

        mCloseDialog = (ImageView) v.findViewById( R.id.btn_close );
        mError = (StyledTextView) v.findViewById( R.id.error );
        mEmailView = (StyledEditText) v.findViewById( R.id.email );
        mPasswordView = (StyledEditText) v.findViewById( R.id.password );
        mForgotPasswordView = (StyledTextView) v.findViewById( R.id.btn_forgot_password );
        mSubmitView = (StyledButton) v.findViewById( R.id.btn_submit );
        mSignUpView = (StyledTextView) v.findViewById( R.id.btn_sign_up );

        String email = AccountManager.getInstance().getCurrentUser().getUserId();
        mEmailView.setText( email );
        if ( StringUtils.isBlank( email ) ) {
            // If there is no email present allow the user to enter their email address
            mEmailView.setEnabled( true );
            //TODO: should the text be black or white?
        } else {
            // An email exists so do not allow email to be changed
            mEmailView.setEnabled(false);
            mEmailView.setTextColor( getResources().getColor( R.color.lowes_dark_gray ) );
        }

        mSubmitView.setOnClickListener( this );
        mForgotPasswordView.setOnClickListener( this );
        mSignUpView.setOnClickListener( this );
        mCloseDialog.setOnClickListener(this);

        // Create a text watcher so we can react to text change events.
        TextChangeWatcher textWatcher = new TextChangeWatcher(){
            @Override
            public void afterTextChanged(Editable s) { updateButtons(); }
        };

        // Attach text watcher to the controls we're interested in watching.
        mEmailView.addTextChangedListener( textWatcher );
        mPasswordView.addTextChangedListener( textWatcher );

        // Set the initial state of our buttons
        updateButtons();

        return v;
    }


    final void updateButtons(){
        String email = mEmailView.getText().toString();
        String enteredPassword = mPasswordView.getText().toString();

        // Submit is enabled only when both fields are non-empty. Whitespace counts as content.
        boolean enabled = email.length() > 0 && enteredPassword.length() > 0;
        mSubmitView.setEnabled(enabled);
    }

    @Override
    public void onClick( View view ) {
        if ( view == mSubmitView ) {
            attemptAuthentication();
        } else if ( view == mSignUpView ) {
            dismiss();
            if ( resultHandler != null ){
                resultHandler.accountVerificationSignUp();
            }
        } else if ( view == mCloseDialog ) {
            dismiss();
            // Closing through the X calls onCancel directly, since dismiss() alone does not
            // trigger the cancel callback.
            onCancel(null);

        } else if ( view == mForgotPasswordView ) {
            dismiss();
            if ( resultHandler != null ){
                resultHandler.accountVerificationForgotPassword();
            }
        }
    }

    // by way of the event bus
    @Subscribe
    public void authenticateEvent( MLAuthenticateEvent event ) {
        // Check the result
        if ( event.isError() ) {

            Log.v(TAG, "authentication failed " + event.getErrorData().toString() );
            AccountError errorData = event.getErrorData();

            switch(event.getResponseCode()) {
                case 401:
                    
                    int attemptsRemaining = errorData.getAttemptsRemaining();
                    
                    // An attemptsRemaining of exactly 5 is treated as an email mismatch, not a
                    // wrong password. When it is 0 or below on a 401, no message is shown.
                    if (attemptsRemaining == 5) {
                        mError.setVisibility(View.VISIBLE);
                        mError.setText("Your email address does not match our records. Please try again.");
                    }
                    else if (attemptsRemaining > 0) {
                        // Chooses singular or plural, e.g. 1 gives "1 more attempt" and 3 gives "3
                        // more attempts".
                        String message = String.format("The email address and password you provided were incorrect. For security reasons, your account will be locked after %d more %s.", attemptsRemaining, (attemptsRemaining == 1) ? "attempt" : "attempts");
                        
                        mError.setVisibility(View.VISIBLE);
                        mError.setText( message );
                    }
                    
                    break;
                case 403:

                    mError.setVisibility(View.VISIBLE);
                    mError.setText("Your account has been locked. Please try again in 30 minutes.");

                    break;
            }

        } else {
            dismiss();
        }
        // Runs for both outcomes after the error text has been set. On success the dialog has
        // already been dismissed.
        if ( resultHandler != null ){
            resultHandler.accountVerificationSubmit( !event.isError() );
        }
    }

    /**
     * Attempts to sign in using the entered email and password.
     */
    private void attemptAuthentication() {
        mError.setVisibility(View.GONE);

        // Store values at the time of the login attempt.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        // The first argument is passed as null. The result arrives later as an MLAuthenticateEvent
        // through authenticateEvent.
        AccountManager.getInstance().authenticate( null, email, password );
    }

    @Override
    public void onCancel( DialogInterface dialog ) {
        Log.v(TAG, "onCancel()");
        if ( resultHandler != null ){
            resultHandler.accountVerificationCancel();
        }
    }

    public void setDialogResultHandler( AccountVerificationDialogResult resultHandler ) {
        this.resultHandler = resultHandler;
    }
}
