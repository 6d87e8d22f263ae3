package com.zenmetix.android.controller.mylowes.credit;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardAddedEvent;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;
import com.zenmetix.android.sdk.network.manager.CreditCardManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen for adding a card; it receives the picked card type from SelectCardTypeDialog through
 * onCardSelected.
 */
public class MLAddCreditCardFragment extends BaseFragment implements SelectCardTypeDialog.CardSelectedHandler {

    /**
     * The key name says credit cards, but the flag stored here becomes the new card's primary
     * setting.
     */
    private static final String BUNDLE_KEY_ONLY_CC = "has_credit_cards_flag";
    private static final String TAG = MLAddCreditCardFragment.class.getSimpleName();
    // Views bound by MLAddCreditCardFragment$$ViewInjector

    protected EditText mCardNickname;
    protected TextView mCardNicknameError;
    protected EditText mCardNumber;
    protected TextView mCardNumberError;

    protected TextView mAddCardBtn;

    protected Button mCardTypeBtn;

    protected Spinner expirationMonthSpinner;
    protected Spinner expirationYearSpinner;

    protected TextView expirationError;
    protected View expirationGroup;

    /**
     * These fields keep what was last submitted, so a retry resends the same values without
     * reading the views again.
     */
    @InstanceState private String mCardNicknameString = "";
    @InstanceState private String mCardNumberString = "";

    @InstanceState private String mCardMonthString = "";
    @InstanceState private String mCardYearString = "";

    /**
     * Null until a card type is picked. While it is null the add button stays disabled.
     */
    @InstanceState
    CreditCardType currentType = null;

    private List<String> years = null;

    public static MLAddCreditCardFragment newInstance(boolean displayForMerge) {
        MLAddCreditCardFragment fragment = new MLAddCreditCardFragment();
        Bundle bundle = fragment.getArgumentsBundle();
        // When true, the card is saved as primary in getCreditCard.
        bundle.putBoolean(BUNDLE_KEY_ONLY_CC, displayForMerge);
        return fragment;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesAddCreditCard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditCardHelper helper = new CreditCardHelper(getActivity().getApplicationContext());
        // The years are computed once per fragment creation. A fragment that lives past New Year
        // keeps the old range.
        years = helper.getExpirationYears();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View v = inflater.inflate(R.layout.fragment_add_credit_card, container, false);
        // The views must be bound before any field use below, since the bound fields are null
        // until then.
        ButterKnife.inject(this, v);
        expirationYearSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, years));
        // This sets the button state before the watchers are attached, so a restored fragment
        // starts with the right state.
        updateAddCardButtonEnabled();
        // This restores the type label and the expiration visibility from the saved type, or shows
        // the default label when none is saved.
        setCreditCardSpinnerAndExpiration(this.currentType);
        mCardTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCardTypeDialog dialogFragment = SelectCardTypeDialog.newInstance(currentType);
                showDialogFragment(dialogFragment);
            }
        });

        TextChangeWatcher watcher = new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateAddCardButtonEnabled();
            }
        };
        mCardNickname.addTextChangedListener(watcher);
        mCardNumber.addTextChangedListener(watcher);

        setupActionBar("Add Credit Card");
        return v;
    }

    /**
     * Wired as the add button's click handler by the view injector.
     */
    protected void addButtonClick(View view) {
        try {
            dismissKeyboard(view);

            mCardNicknameString = mCardNickname.getText().toString();
            mCardNumberString = mCardNumber.getText().toString();
            // getSelectedItem is null on an empty spinner. The NullPointerException then lands in
            // the catch below and is only logged.
            mCardMonthString = expirationMonthSpinner.getSelectedItem().toString();
            mCardYearString = expirationYearSpinner.getSelectedItem().toString();

            // Only letters, digits, underscore and spaces pass, and at least one character is
            // needed. "My Visa 2" passes and "Joe's" does not.
            if(mCardNicknameString.matches("^[a-zA-Z_0-9 ]+$")) {
                addCreditCard();
            } else{
                mCardNicknameError.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure while reading the form is logged and nothing is sent, with no message to
            // the user.
            Log.e(TAG, e);
            hideProgressIndicator();
        }
    }

    /**
     * Shared by the first submit and by the retry runnable, which reuses the stored field values.
     */
    final void addCreditCard() {
        showProgressIndicator();
        // clear all error views when call service again
        expirationError.setVisibility(View.GONE);
        mCardNumberError.setVisibility(View.GONE);
        mCardNicknameError.setVisibility(View.GONE);

        CreditCard creditCard = getCreditCard();
        // eventId tags the request so creditCardAdded can pick out its own response.
        CreditCardManager.getInstance().addCreditCard(eventId, creditCard, mCardNumberString);
    }

    private CreditCard getCreditCard() {

        CreditCard creditCard = new CreditCard();

        // A missing argument reads as false, so the card is not primary.
        creditCard.setCcIsPrimary(getArguments().getBoolean(BUNDLE_KEY_ONLY_CC));
        // The expiration values are sent even for types that hide the expiration group.
        creditCard.setCcExpMonth(mCardMonthString);
        creditCard.setCcExpYear(mCardYearString);
        creditCard.setCcNickname(mCardNicknameString);
        // The button is enabled only once a type is set, but currentType is cleared in onStop, so
        // this call relies on a type being picked again first.
        creditCard.setCcType(currentType.getValue());

        return creditCard;
    }

    @Subscribe
    public void creditCardAdded(CreditCardAddedEvent event) {
        //Ignore all events that don't belong to this instance
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        if (event.isError()) {

            // runnable that calls the method that failed once the user chooses to retry
            final Runnable retryRunnable = new Runnable() {
                public void run() {
                    addCreditCard();
                }
            };
            switch (event.getResponseCode()) {
                // On 401, verifying the account reruns addCreditCard.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    //Unauthorized, show dialog to verify auth
                    showAccountVerification(retryRunnable);
                    break;
                // The conflict is shown as a nickname error, and no retry is offered.
                case HttpURLConnection.HTTP_CONFLICT:
                    mCardNicknameError.setVisibility(View.VISIBLE);
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    final ServiceError error = (ServiceError) event.getErrorData();
                    // Each field the server rejected turns on its own error view; names not listed
                    // here are ignored.
                    List<String> list = error.getInvalidParams();
                    for (String invalidParams : list) {
                        if (invalidParams.equals("ccNum")) {
                            mCardNumberError.setVisibility(View.VISIBLE);
                        } else if (invalidParams.equals("ccExpYear") || invalidParams.equals("ccExpMonth")) {
                            expirationError.setVisibility(View.VISIBLE);
                        } else if (invalidParams.equals("ccNickname")) {
                            mCardNicknameError.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    showDefaultServiceDialog(retryRunnable);
                    break;
            }
            return;
        }

        // successfully saved
        getActivity().onBackPressed();
    }

    final void updateAddCardButtonEnabled() {
        String nickname = mCardNickname.getText().toString();
        String number = mCardNumber.getText().toString();
        // Whitespace-only text counts as empty, and the nickname pattern is checked only on
        // submit.
        mAddCardBtn.setEnabled(!StringUtils.isBlank(nickname)
                && !StringUtils.isBlank(number)
        && currentType != null);
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.PREFERENCES;
    }

    @Override
    public void onStop() {
        Log.v(TAG, "onStop()");
        // The picked type is dropped whenever the fragment stops, so returning to it needs a new
        // pick before adding.
        currentType = null;
        setCreditCardSpinnerAndExpiration(null);
        updateAddCardButtonEnabled();
        super.onStop();
    }

    private void setCreditCardSpinnerAndExpiration(CreditCardType cardType) {
        if( null == cardType){
            mCardTypeBtn.setText(R.string.credit_default);
            showExpirationDate();
        } else {
            switch (cardType) {
                case AMERICAN_EXPRESS:
                    mCardTypeBtn.setText(R.string.credit_amex);
                    showExpirationDate();
                    break;
                case DISCOVER:
                    mCardTypeBtn.setText(R.string.credit_discover);
                    showExpirationDate();
                    break;
                case MASTER_CARD:
                    mCardTypeBtn.setText(R.string.credit_mastercard);
                    showExpirationDate();
                    break;
                case VISA:
                    mCardTypeBtn.setText(R.string.credit_visa);
                    showExpirationDate();
                    break;
                // Store card types hide the expiration group, and the other types show it.
                case LOWES_CONSUMER:
                    mCardTypeBtn.setText(R.string.credit_consumer);
                    hideExpirationDate();
                    break;
                case LOWES_BUSINESS:
                    mCardTypeBtn.setText(R.string.credit_business);
                    hideExpirationDate();
                    break;
                // Any other type leaves the button text and the expiration visibility as they
                // were.
                default:
                    Log.w(TAG, "invalid credit card type");
                    break;
            }
        }
    }

    @Override
    public void onCardSelected(CreditCardType cardType) {
        this.currentType = cardType;
        setCreditCardSpinnerAndExpiration(this.currentType);
        updateAddCardButtonEnabled();
    }

    private void hideExpirationDate() {
        expirationGroup.setVisibility(View.GONE);
    }

    private void showExpirationDate() {
        expirationGroup.setVisibility(View.VISIBLE);
    }
}
