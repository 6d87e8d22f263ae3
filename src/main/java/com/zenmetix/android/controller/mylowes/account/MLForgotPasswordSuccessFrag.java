package com.zenmetix.android.controller.mylowes.account;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager.ActionBarListener;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.view.NoUnderlineClickSpan;
import com.zenmetix.android.view.StyledTextView;

/**
 * Shown after a 2xx reset response; turns the phone placeholder in the info text into a
 * tap-to-call link.
 */
public class MLForgotPasswordSuccessFrag extends BaseFragment implements
        ActionBarListener {

    static final String TAG = MLForgotPasswordSuccessFrag.class.getSimpleName();

    private LowesApplication mLowesApp;

    /**
     * Empty constructor
     */
    public MLForgotPasswordSuccessFrag() {
    }

    /**
     * Takes no arguments, so nothing depends on a bundle when it is re-created.
     */
    public static MLForgotPasswordSuccessFrag newInstance() {
        MLForgotPasswordSuccessFrag frag = new MLForgotPasswordSuccessFrag();
        return frag;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        // Needs the fragment to be attached, because getActivity() is null otherwise.
        mLowesApp = (LowesApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.mylowes_forgot_password_success,
                                     container,
                                     false);

        StyledTextView infoText = (StyledTextView) view.findViewById(R.id.forgot_password_success_info);
        setupPhoneNumber(infoText);
        setupActionBar("Forgot Your Password");

        return view;
    }

    /**
     * Set up the tap to call link within the informational text on this page
     *
     * @param infoText
     */
    private void setupPhoneNumber(StyledTextView infoText) {
        // The layout text must contain the PHONENUMBER token once, with text after it; otherwise
        // separator[1] does not exist and this throws.
        String forgotPasswordSuccessMessage = infoText.getText().toString();
        String[] separator = forgotPasswordSuccessMessage.split("PHONENUMBER");
        String customerCarePhoneNumber = BCPManager.getInstance().getCustomerCarePhoneNumber();
        // The +1 skips the space put before the number; e.g. "Call PHONENUMBER now" gives
        // separator[0] "Call " (length 5), start 6, and the number is highlighted from 6 to 6 plus
        // its length.
        int start = separator[0].length() + 1;
        int end = start + customerCarePhoneNumber.length();
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.tap_to_call_link));
        // The spaces around the number are added to the spaces already next to the token, so the
        // text ends up with double spaces.
        SpannableString ss =
                new SpannableString(separator[0] + " " + customerCarePhoneNumber + " " + separator[1]);
        ss.setSpan(new NoUnderlineClickSpan() {
            @Override
            public void onClick(View widget) {
                ActionDialHelper.dialCustomerCarePhoneNumber(TAG,
                                                             MLForgotPasswordSuccessFrag.this);
            }
        },
                   start,
                   end,
                   0);
        ss.setSpan(fcs, start, end, 0);
        infoText.setText(ss);
        infoText.setClickable(true);
        // Without LinkMovementMethod the click span would not get touch events.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
