package com.zenmetix.android.controller.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.util.Log;

/**
 * Help entry screen. Contact opens the contact form fragment; the other rows open HTML content
 * pages.
 */
public class HelpLandingFrag extends BaseFragment implements View.OnClickListener
{
    public static final String TERMS_AND_CONDITIONS = "TERMS AND CONDITIONS";
    private static final String TAG = HelpLandingFrag.class.getSimpleName();

    public static HelpLandingFrag newInstance() {
        return new HelpLandingFrag();
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.help;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.HELP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.fragment_help_landing, container, false);

        View contact = view.findViewById(R.id.helpLandingContact);
        contact.setOnClickListener(this);

        View returnRefunds = view.findViewById(R.id.helpLandingReturnRefunds);
        returnRefunds.setOnClickListener(this);

        View termsOfUse = view.findViewById(R.id.helpLandingTermsOfUse);
        termsOfUse.setOnClickListener(this);

        View privacySecurity = view.findViewById(R.id.helpLandingPrivacySecurity);
        privacySecurity.setOnClickListener(this);

        View eula = view.findViewById(R.id.helpLandingEndUser);
        eula.setOnClickListener(this);

        setupActionBar("Help");
        return view;
    }

    @Override
    public void onClick(View view)
    {
        // The switch has no default, so clicks from any other view are ignored silently.
        switch(view.getId())
        {
            case R.id.helpLandingContact:
                activateNewFragment(HelpContactFrag.newInstance());
                break;

            case R.id.helpLandingReturnRefunds:
                // The string key picks which HTML content to load, and the Page is the analytics
                // page for that content. Keep each title, key and page together as one set.
                showHtmlContent(R.string.form_ReturnsRefunds, "returnsAndRefundsInfo", Page.returnsRefunds);
                break;

            case R.id.helpLandingTermsOfUse:
                showHtmlContent(R.string.form_TermsConditions, "termsOfUse", Page.termsConditions);
                break;

            case R.id.helpLandingPrivacySecurity:
                showHtmlContent(R.string.form_PrivacySecurity, "privacyAndSecurityInfo", Page.privacyStatement);
                break;

            case R.id.helpLandingEndUser:
                showHtmlContent(R.string.form_EndUserLicenseAgreement, "eula", Page.eula);
                break;
        }
    }
}
