package com.zenmetix.android.controller.mylowes;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.account.MLPrefsEditAccountFrag;
import com.zenmetix.android.controller.mylowes.keyfobs.MLCardDetailFrag;
import com.zenmetix.android.controller.mylowes.keyfobs.MLCardNewFrag;
import com.zenmetix.android.controller.mylowes.keyfobs.MLCardRegisterFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobDeleteEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobListEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobRequestedEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.FormatHelper;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Fragment showing the user's account preferences.
 * <p>
 * Credit card, address and key fob views are handled by the child fragments
 * {@link CreditCardFrag}, {@link AddressFrag}, and {@link PrefKeyFobPagerFrag}.
 * </p><p>
 * {@code MLPreferencesFrag} retains the following references:<br>
 * </p>
 * <ul>
 * <li>{@link #creditCardFrag}</li>
 * <li>{@link #addressFrag}</li>
 * <li>{@link #keyFobPager}</li>
 * <li>{@link #keyFobList}</li>
 * </ul>
 */
public class MLPreferencesFrag extends BaseFragment {

    static final String TAG = MLPreferencesFrag.class.getSimpleName();

    /** The credit card preferences controller fragment */
    private CreditCardFrag creditCardFrag = new CreditCardFrag();

    /** The address preferences controller fragment */
    private AddressFrag addressFrag = new AddressFrag();

    private AnalyticsManager analyticsManager;

    /**
     * The list of key fobs. Provided to, and managed by {@link #keyFobPager}
     */
    private ArrayList<KeyFob> keyFobList = new ArrayList<KeyFob>();

    /**
     * Set on every list response: true on error, false on success. Read only by
     * updateKeyFobsLoadingView.
     */
    private boolean keyfobsListFailed;

    private PrefKeyFobPagerFrag keyFobPager = new PrefKeyFobPagerFrag();

    /**
     * Stays true until the first onResume. It is used both to add the child fragments once and to
     * know when the pager can be notified.
     */
    boolean firstResume = true; // to distinguish between initial create/resume
    // and the return from add card

    // <editor-fold defaultState="collapsed" desc="View Layout Components">
    Button addNewMLCardBtn, addMLCardBtn, registerMLCardBtn;
    TextView loadingMLCardsMessage;
    View noKeyfobsContainer;
    View keyFobPagerContainer;
    RelativeLayout mlCardHeaderText;
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Factory">
    public static MLPreferencesFrag newInstance() {
        return new MLPreferencesFrag();
    }

    // </editor-fold>

    /*
    * Implementation of BaseFragment --------------------------------------------
    */

    @Override
    public BackStack getBackStack() {
        return BackStack.PREFERENCES;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesPreferences;
    }

    /*
    * Initializers --------------------------------------------------------------
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        analyticsManager = AnalyticsManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_ml_preferences, container, false);

        // Initialize references to view objects
        Button editAccountBtn = (Button) view.findViewById(R.id.preferences_account_edit_btn);
        TextView nameText = (TextView) view.findViewById(R.id.preferences_account_name_txt);
        TextView userIdText = (TextView) view.findViewById(R.id.preferences_account_username_txt);
        mlCardHeaderText = (RelativeLayout) view.findViewById(R.id.ml_cards_header_txt);
        keyFobPagerContainer = view.findViewById(R.id.preferences_key_fob_pager_container);
        noKeyfobsContainer = view.findViewById(R.id.ml_card_no_cards_container);
        loadingMLCardsMessage = (TextView) view.findViewById(R.id.ml_cards_loading_message);
        addNewMLCardBtn = (Button) view.findViewById(R.id.preferences_key_fob_add_new_btn);
        addMLCardBtn = (Button) view.findViewById(R.id.ml_card_add_btn);
        registerMLCardBtn = (Button) view.findViewById(R.id.ml_card_register_btn);

        // Populate data into view objects
        UserAccount currentUser = AccountManager.getInstance().getCurrentUser();

        // Assumes a signed-in user. A null current user would throw here.
        nameText.setText(String.format("%s %s", currentUser.getFirstName(), currentUser.getLastName()));
        userIdText.setText(currentUser.getUserId());

        // Set Listeners
        editAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateNewFragment(MLPrefsEditAccountFrag.newInstance());
            }
        });

        View.OnClickListener addCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Add new ML Card");
                activateNewFragmentForResult(MLCardNewFrag.newInstance());
            }
        };
        addMLCardBtn.setOnClickListener(addCardClickListener);
        addNewMLCardBtn.setOnClickListener(addCardClickListener);

        registerMLCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateNewFragmentForResult(MLCardRegisterFrag.newInstance());
            }
        });

        // This runs before the first resume, so it only sets the visibility of the views and does
        // not notify the pager.
        updateLayout();
        setupActionBar("Preferences");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Load the key fob pager without fetching from server
        if(firstResume)
        {
            firstResume = false;
            // The pager is handed this same list instance, so later add, remove and clear calls on
            // keyFobList change what the pager shows once it is notified.
            keyFobPager.setData(keyFobList);
            // The child fragments are added only once, on the first resume. Adding them again on a
            // later resume, such as the return from adding a card, would stack duplicate children
            // in the same containers.
            getChildFragmentManager().beginTransaction().add(R.id.preferences_credit_card_container, creditCardFrag).
                    add(R.id.preferences_address_container, addressFrag).
                    add(R.id.preferences_key_fob_pager_container, keyFobPager).
                    commit();
        }
        // Runs on every resume, including the first, so returning from the add or register screens
        // refreshes the list from the server.
        listKeyFobs();// Make a request for the current list
    }

    @Subscribe
    public void keyfobRequested(KeyfobRequestedEvent event)
    {
        if(!event.isError())
        {
            // Appends the new fob without checking for duplicates; the next full list response
            // clears and replaces the list anyway.
            keyFobList.add(event.getData());
            updateLayout();
        }
    }

    final void listKeyFobs() {
        Log.v(TAG, "listKeyFobs()");
        // Shows the loading state before the request, so a previous failure message is replaced
        // until the response arrives.
        loadingMLCardsMessage.setVisibility(View.VISIBLE);
        loadingMLCardsMessage.setText(getString(R.string.ml_card_loading_cards));
        addNewMLCardBtn.setVisibility(View.GONE);
        noKeyfobsContainer.setVisibility(View.GONE);

        KeyfobManager.getInstance().fetchKeyfobs(eventId);
    }

    /**
     * Called upon return from server with the response to a deactivate
     * request.
     *
     * @param event the deactivate request response
     */
    @Subscribe
    public void keyfobDeleted(KeyfobDeleteEvent event) {
        if (!event.isError()) {
            String keyfobId = event.keyfobId;

            for (KeyFob keyFob : keyFobList) {
                if (keyFob.getMyLowesCardNum().equals(keyfobId)) {
                    Log.v("onDeactivate " + keyfobId);
                    // Removing during the for-each is only valid because the loop breaks right
                    // after. Without the break, continuing the iteration would throw
                    // ConcurrentModificationException. Only the first fob with a matching card
                    // number is removed.
                    keyFobList.remove(keyFob);
                    updateLayout();
                    break;
                }
            }
            // The success message is shown even when no fob in the list matched the deleted id.
            showInfoMessage(R.string.ml_card_deactivated_title, R.string.done, InfoLevel.Success);
        }
    }

    /**
     * Called upon return from server with the response to a key fobs list
     * request.
     *
     * @param event the key fobs list request response
     */
    @Subscribe
    public void keyfobsListed(KeyfobListEvent event) {
        Log.v(TAG, "keyfobsListed()");

        // Only a list response carrying this fragment's eventId is handled; responses to other
        // requesters are ignored, so the loading message stays visible until this fragment's own
        // reply arrives.
        if (!event.doesNotMatch(eventId)) {
            loadingMLCardsMessage.setVisibility(View.GONE);

            if (event.isError())
            {
                keyfobsListFailed = true;
                updateKeyFobsLoadingView();
                // A 401 gets no retry dialog; retrying is left to a later successful
                // MLAuthenticateEvent, which calls listKeyFobs again.
                if (event.getResponseCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    showServiceDialog(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Retry reissues the full request, which shows the loading message
                            // again and hides the add and empty-state views until the next
                            // response.
                            listKeyFobs();
                        }
                    });
                }
            } else {
                keyfobsListFailed = false;
                // A successful response replaces the whole list rather than merging, so fobs added
                // locally are kept only if the server returns them.
                keyFobList.clear();
                keyFobList.addAll(event.getData());
                updateLayout();
            }
        }
    }

    //Change the layout and re-layout the fragment to match the change
    private void updateLayout()
    {
        // Chooses between the pager and the empty-state container from the list size alone; it
        // does not hide the loading message.
        if(keyFobList.size() > 0)//Show the pager
        {
            keyFobPagerContainer.setVisibility(View.VISIBLE);
            addNewMLCardBtn.setVisibility(View.VISIBLE);
            noKeyfobsContainer.setVisibility(View.GONE);
        }
        else//Show the no key fobs container
        {
            keyFobPagerContainer.setVisibility(View.GONE);
            addNewMLCardBtn.setVisibility(View.GONE);
            noKeyfobsContainer.setVisibility(View.VISIBLE);
        }

        // Before the first resume the pager has not been added as a child, so it is not notified;
        // it picks up the list when it is attached.
        if(!firstResume)// View is already created, trigger pager to update
        {
            keyFobPager.notifyDataSetChanged();
        }
    }
    /**
     * Shows the loading or loading-failed message in place of the key fob
     * views.
     */
    private void updateKeyFobsLoadingView() {
        loadingMLCardsMessage.setVisibility(View.VISIBLE);

        // On failure the pager is hidden as well, so stale fobs are not shown under the failure
        // message.
        if (keyfobsListFailed) {
            keyFobPagerContainer.setVisibility(View.GONE);
            loadingMLCardsMessage.setText(getString(R.string.ml_card_loading_failed));
        } else {
            loadingMLCardsMessage.setText(getString(R.string.ml_card_loading_cards));
        }

        // Neither the add button nor the empty-state container is shown while loading or after a
        // failure, since the fob count is unknown.
        addNewMLCardBtn.setVisibility(View.GONE);
        noKeyfobsContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void authenticatedUser(MLAuthenticateEvent event) {
        if (!event.isError()) {
            listKeyFobs();
        }
    }

    /**
     * Key fob pager showing each card with its owner, last activity and a
     * details button.
     */
    public static class PrefKeyFobPagerFrag extends KeyFobPagerFrag {

        @Override
        public ViewGroup instantiateViewGroup(int position, final KeyFob fob) {
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.view_ml_card_shell_small, null);

            TextView attachedAccountTxt = (TextView) view.findViewById(R.id.ml_card_attached_account_txt);
            TextView lastActiveTxt = (TextView) view.findViewById(R.id.ml_card_last_active_txt);
            TextView detailsBtn = (TextView) view.findViewById(R.id.ml_card_view_details_btn);

            String lastUpdateDate = fob.getLastUpdateDate();
            UserAccount account = AccountManager.getInstance().getCurrentUser();

            String registeredTo = String.format("Registered to %s %s", account.getFirstName(), account.getLastName());
            attachedAccountTxt.setText(registeredTo);

            // A blank last update date is shown as today's date rather than as empty.
            String date = StringUtils.isBlank(lastUpdateDate) ? FormatHelper.getShortDateToday() : FormatHelper
                    .getShortenedDateString(lastUpdateDate);
            lastActiveTxt.setText("Last Activity " + date);

            initBarcodeView(view, fob);

            detailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set only on the details button, so this switch always takes
                    // the single case.
                    switch (v.getId()) {
                    case R.id.ml_card_view_details_btn:
                        MLCardDetailFrag detailsFrag = MLCardDetailFrag.newInstance(fob);
                        // The details fragment targets this pager's own target fragment, with
                        // RESULT_CANCELED passed as the request code.
                        detailsFrag.setTargetFragment(getTargetFragment(), Activity.RESULT_CANCELED);
                        activateNewFragment(detailsFrag);
                        break;
                    }
                }
            });

            return view;
        }

    }

}
