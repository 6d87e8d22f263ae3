package com.zenmetix.android.controller.mylowes.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.controller.PasswordResetController;
import com.zenmetix.android.sdk.controller.PasswordResetController.Parameters;
import com.zenmetix.android.sdk.model.PasswordReset;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.ParameterProcessor;
import com.zenmetix.android.util.ConcurrentAsyncTask;
import com.zenmetix.android.view.ServiceErrorDialog;
import com.zenmetix.android.view.ServiceErrorDialog.DialogResultHandler;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.TextChangeWatcher;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Forgot-password screen: sends a reset request for the typed email and routes the result to a
 * success screen, an inline error or a retry dialog.
 */
public class MLForgotPasswordFrag extends BaseFragment {
    private static final String TAG = MLForgotPasswordFrag.class.getSimpleName();
    /**
     * Bundle key for the email prefilled by newInstance; read back in onCreateView.
     */
    private static final String KEY_ARGS_EMAIL = "key_args_email";

    PasswordResetController mPasswordResetController;
    ForgotPasswordTask mForgotPasswordTask;

    StyledEditText mEmailAddressEditText;
    TextView mEmailError;
    StyledButton mSubmitBtn;
    TextView mRestrictionMessage;
    private ProgressDialog mProgressDialog;

    /**
     * Empty constructor
     */
    public MLForgotPasswordFrag() {

    }

    /**
     * Prefer this over the constructor so the email survives fragment re-creation through the
     * arguments bundle; a null email leaves the field empty and the submit button disabled.
     */
    public static MLForgotPasswordFrag newInstance(String email) {
        MLForgotPasswordFrag frag = new MLForgotPasswordFrag();
        
        Bundle args = new Bundle();
        args.putString(KEY_ARGS_EMAIL, email);
        frag.setArguments(args);
        
        return frag;
    }
    
    /**
     * Throws if the fragment was built without newInstance, because getArguments() is then null.
     */
    private String getEmailFromBundle() {
        return getArguments().getString(KEY_ARGS_EMAIL);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.zenmetix.android.controller.base.BaseFragment#getBackStack()
     */
    @Override
    public BackStack getBackStack() {
        return BackStack.MY_LOWES;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.zenmetix.android.controller.base.BaseFragment#getAnalyticsPage()
     */
    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesForgotPassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        mPasswordResetController =
                new PasswordResetController(ServiceLocator.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.mylowes_forgot_password,
                                     container,
                                     false);

        //get views ready before populating below
        mRestrictionMessage = (TextView) view.findViewById(R.id.restriction_message);
        mEmailAddressEditText = (StyledEditText) view.findViewById(R.id.email_address_edittext);
        mEmailError = (TextView) view.findViewById(R.id.error_msg1);
        mSubmitBtn = (StyledButton) view.findViewById(R.id.submit_btn);

        final String email = getEmailFromBundle();
        mEmailAddressEditText.setText(email);
        // Blank text (spaces only) disables submit here, but the watcher below enables it for any
        // non-empty text, spaces included.
        mSubmitBtn.setEnabled(StringUtils.isNotBlank(email));
        
        mEmailAddressEditText.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    mSubmitBtn.setEnabled(false);
                } else {
                    mSubmitBtn.setEnabled(true);
                }
            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts a new task; the field keeps only the newest, so onDestroy
                // cancels only that one.
                mForgotPasswordTask = new ForgotPasswordTask(MLForgotPasswordFrag.this);
                mForgotPasswordTask.concurrentExecute();
            }
        });

        setupActionBar("Forgot Your Password");

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onPostExecute from touching views of a destroyed fragment.
        if (mForgotPasswordTask != null) {
            mForgotPasswordTask.cancel(true);
        }
        Log.v(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * Static so it holds only the explicit frag reference; it still reads and writes the
     * fragment's views and controller.
     */
    static class ForgotPasswordTask extends ConcurrentAsyncTask<Void, Void, Void> {
        private final MLForgotPasswordFrag frag;

        private PasswordReset passwordReset;
        /**
         * Start as empty strings so onPostExecute can call startsWith even if doInBackground never
         * ran.
         */
        private String serviceResponse = "";
        private String serviceResponseMsg = "";

        ForgotPasswordTask(MLForgotPasswordFrag frag) {
            this.frag = frag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            frag.showIndeterminateDialog(frag.getResources().getString(R.string.forgot_password_processing));
            frag.mRestrictionMessage.setVisibility(View.GONE);
            frag.mEmailError.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the EditText from the background thread; the value is the text at the moment
            // the task runs.
            String email = frag.mEmailAddressEditText.getText().toString();

            // build the userId url parameter for the reset request
            frag.mPasswordResetController.requestParameters = new ArrayList<>();
            PasswordResetController controller = frag.mPasswordResetController;
            Parameters parameter = Parameters.USER_ID;
            Hashtable<String, String> parameterTable = new Hashtable<>();
            parameterTable.put("name", parameter.toString());
            parameterTable.put("value", email);
            // Always true here; it marks the entry as a URL-encoded query parameter sent under the
            // remote name userId.
            if (parameter.equals(Parameters.USER_ID)) {
                parameterTable.put("type", "url-parameter");
                parameterTable.put("remoteName", "userId");
                parameterTable.put("urlEncode", Boolean.TRUE.toString());
            }
            controller.requestParameters.add(parameterTable);

            PasswordResetController resetController = frag.mPasswordResetController;
            String url = resetController.serviceLocator.getUrl("MLForgotPassword:GET:v1_0")
                    + ParameterProcessor.convert(resetController.requestParameters, Parameters.class);
            Hashtable<String, String> responseHeaders = new Hashtable<>();
            // Response metadata comes back through the headers table under the HttpResponseCode,
            // HttpResponsePhrase and JsonResponse keys.
            PasswordReset reset = PasswordReset.read(url, responseHeaders);
            resetController.httpResponseCode = responseHeaders.get("HttpResponseCode");
            resetController.httpResponsePhrase = responseHeaders.get("HttpResponsePhrase");
            resetController.jsonResponse = responseHeaders.get("JsonResponse");

            passwordReset = reset;
            // May be null if no code came back; onPostExecute would then throw on startsWith.
            serviceResponse = frag.mPasswordResetController.httpResponseCode;
            serviceResponseMsg = frag.mPasswordResetController.httpResponsePhrase;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            frag.dismissIndeterminateDialog();

            // Any 2xx code counts as success, e.g. "200" or "204".
            if (serviceResponse.startsWith("2")) {
                AnalyticsManager.getMyLowesInstance().trackForgotPasswordSuccess();

                MLForgotPasswordSuccessFrag passwordSuccessFrag =
                        MLForgotPasswordSuccessFrag.newInstance();
                frag.activateNewFragment(passwordSuccessFrag);
            } else {
                
                // 400 shows the email error and 404 the restriction message; 5xx offers a retry
                // dialog. Other codes show nothing but are still tracked as failures.
                if (serviceResponse.equals("400")) {
                    frag.mEmailError.setVisibility(View.VISIBLE);
                } else if (serviceResponse.equals("404")) {
                    frag.mRestrictionMessage.setVisibility(View.VISIBLE);
                } else if (serviceResponse.startsWith("5")) {
                    ServiceErrorDialog errorDialog =
                            new ServiceErrorDialog(frag.getActivity(),
                                                   new ForgotPasswordServiceErrorDialogResult(frag));
                    errorDialog.show();
                }
                AnalyticsManager.getMyLowesInstance().trackForgotPasswordFail(serviceResponse, serviceResponseMsg);
            }
        }
    }

    /**
     * Handles the 5xx dialog: OK runs the request again, cancel leaves the screen.
     */
    static class ForgotPasswordServiceErrorDialogResult implements DialogResultHandler {

        private final MLForgotPasswordFrag frag;

        ForgotPasswordServiceErrorDialogResult(MLForgotPasswordFrag frag) {
            this.frag = frag;
        }

        /**
         * Retries the password reset request.
         */
        @Override
        public void finishOk() {
            // Stored on the fragment so onDestroy can cancel the retry too.
            frag.mForgotPasswordTask = new ForgotPasswordTask(frag);
            frag.mForgotPasswordTask.concurrentExecute();
        }

        /**
         * Leaves the screen.
         */
        @Override
        public void finishCancel() {
            frag.getActivity().onBackPressed();
        }

    }

}
