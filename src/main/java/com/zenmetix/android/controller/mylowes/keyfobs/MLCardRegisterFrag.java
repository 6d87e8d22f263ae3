package com.zenmetix.android.controller.mylowes.keyfobs;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.tools.ToolsScannerFrag;
import com.zenmetix.android.controller.tools.ToolsScannerFrag.OnScan;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobRegisteredEvent;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Form that registers a card by its number and a phone number. The card number can be typed or
 * taken from the barcode scanner through onScan.
 */
public class MLCardRegisterFrag extends BaseFragment implements ToolsScannerFrag.OnScan {

    public static MLCardRegisterFrag newInstance() {
        return new MLCardRegisterFrag();
    }

    private static final String TAG = MLCardRegisterFrag.class.getSimpleName();

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesRegisterCard;
    }

    private KeyfobManager keyFobManager;

    StyledEditText myLowesCard;

    StyledEditText phoneNum;

    StyledButton registerCardBtn;

    ScrollView mainView;

    private MLCardRegisterFrag.ErrorWatcher cardError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        // The manager is fetched once per fragment instance, so every registration call from this
        // screen goes through the same instance.
        keyFobManager = KeyfobManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        final View rootView = inflater.inflate(R.layout.fragment_mylowes_registercard, parentContainer, false);
        // This binds the four view fields and the scan button's click handler. Any field used
        // below is null until this call has run.
        ButterKnife.inject(this,rootView);
        mainView.setVisibility(View.VISIBLE);

        // The button starts out disabled on an empty form. It is rechecked on every edit of either
        // field.
        updateRegisterCardButtonEnabled();
        registerCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerKeyfob();
            }
        });

        TextChangeWatcher textWatcher = new TextChangeWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterCardButtonEnabled();
            }

        };

        myLowesCard.addTextChangedListener(textWatcher);
        phoneNum.addTextChangedListener(textWatcher);

        // This must come after the binding step because it needs myLowesCard. It adds a second
        // listener to the card field that clears the error state on each edit.
        cardError = new MLCardRegisterFrag.ErrorWatcher(this, myLowesCard, rootView.findViewById(R.id.keyfob_error_description));

        setupActionBar("Register Your Card");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A scanned value is only saved in onScan and is applied here, once, when the fragment
        // starts again; a typed number is kept otherwise.
        if (currentNumber != null && !currentNumber.isEmpty()) {
            myLowesCard.setText(currentNumber);
            currentNumber = "";
        }
    }

    private boolean testRegistrationMode = false;

    /**
     * This hides the form and shows progress until a KeyfobRegisteredEvent with this fragment's
     * eventId arrives. The request uses the field text as it stands when the button is pressed.
     */
    final void registerKeyfob() {
        showProgressIndicator();
        mainView.setVisibility(View.GONE);

        keyFobManager.registerKeyfob(eventId, myLowesCard.getText().toString(), phoneNum.getText().toString());
    }

    @Subscribe
    public void keyfobRegistered(KeyfobRegisteredEvent event) {
        // Events meant for other requests on the same bus are ignored, so that only this screen's
        // reply changes this screen.
        if (event.doesNotMatch(eventId)) return;

        hideProgressIndicator();
        mainView.setVisibility(View.VISIBLE);
        if (event.isError()) {
            // The retry repeats the whole registration with the current field values. It is used
            // for the 401 and the default paths.
            final Runnable retryAction = new Runnable() {
                @Override
                public void run() {
                    registerKeyfob();
                }
            };

            switch( event.getResponseCode() ) {
                // 401 sends the user to account verification, then retries registration.
                case 401 :
                    showAccountVerification(retryAction);
                    break;

                // 400, 404, 405 and 409 mark the card field as wrong and show a message. They do
                // not retry.
                case 400 :
                case 404 :
                    cardError.showError();
                    new DialogInformation(getActivity(), getString(R.string.keyfob_register_error_title),
                            getString(R.string.keyfob_register_invalid_card)).show();
                    break;

                case 409 :
                    cardError.showError();
                    new DialogInformation(getActivity(), getString(R.string.service_error_title),
                            getString(R.string.keyfob_register_already_registered)).show();
                    break;

                case 405 :
                    cardError.showError();
                    new DialogInformation(getActivity(), getString(R.string.keyfob_register_error_title),
                            getString(R.string.keyfob_register_not_allowed)).show();
                    break;

                default :
                    showDefaultServiceDialog(retryAction);
                    break;
            }

        }
        else {
            // On success the menu is refreshed and the preferences screen becomes the tab root,
            // which replaces this form.
            MainActivity mainActivity = LowesApplication.getInstance().mainActivity;
            mainActivity.refreshMLMenu();
            mainActivity.activateFragmentAsTabRoot(MLPreferencesFrag.newInstance());
        }
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    /**
     * Enabled once the card number has at least 15 characters and the phone number at least 10.
     */
    final void updateRegisterCardButtonEnabled() {
        String cardNum = myLowesCard.getText().toString();
        String phoneNum = this.phoneNum.getText().toString();
        if (cardNum.length() >= 15 && phoneNum.length() >= 10) {
            registerCardBtn.setEnabled(true);
        } else {
            registerCardBtn.setEnabled(false);
        }
    }

    public void onScanClicked(final View view) {
        dismissKeyboard();
        // The scanner's result comes back through onScan on this fragment.
        activateNewFragmentForResult(ToolsScannerFrag.newInstance(false));
    }

    String currentNumber = "";

    @Override
    public boolean onScan(String parsedValue) {

        Log.v(TAG, "onScan " + parsedValue);

        // Save barcode value
        currentNumber = parsedValue;

        // Accept immediately
        return true;
    }

    /**
     * Clears the card field's error mark and error text on any edit, and rechecks whether the register
     * button is enabled.
     */
    static class ErrorWatcher extends TextChangeWatcher {

        final MLCardRegisterFrag fragment;
        private StyledEditText textView = null;
        private View errorView = null;

        public ErrorWatcher(MLCardRegisterFrag fragment, StyledEditText targetField, View errorNotification) {
            this.fragment = fragment;
            textView = targetField;
            // The watcher registers itself in its constructor, so building it once is all that is
            // needed.
            textView.addTextChangedListener(this);
            errorView = errorNotification;
        }

        public void showError() {
            // The error view may be null when the layout has no error description, so it is only shown
            // if present. The field is marked in either case.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            textView.setError(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
            textView.setError(false);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            fragment.updateRegisterCardButtonEnabled();
        }

    }

    /**
     * Subclass whose registerKeyfob always throws. Its constructor is private, so only code inside
     * this class can create it.
     */
    static class KeyfobManagerRegistrationTest extends KeyfobManager {

        private KeyfobManagerRegistrationTest() {
        }

        @Override
        public void registerKeyfob(Event.EventId eventId, String keyfobId, String phoneNumber) {
            throw new IllegalStateException(String.format("Attempted to use %s in production build", KeyfobManagerRegistrationTest.class.getSimpleName()));
        }

    }
}
