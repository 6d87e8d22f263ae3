package com.zenmetix.android.controller.mylowes.keyfobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.address.MLPrefsAddressFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressChangedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressDeleteEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobRequestedEvent;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.manager.AddressesManager;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * Displays options for a person without a card
 *
 */
public class MLCardNewFrag extends BaseFragment {

    private static final String TAG = MLCardNewFrag.class.getSimpleName();

    @InjectView(R.id.mainView)
    ScrollView mainView;

    @InjectView(R.id.addressesSpinner)
    Spinner addressesSpinner;

    @InjectView(R.id.noSavedAddresses)
    RelativeLayout noSavedAddresses;

    @InjectView(R.id.haveSavedAddresses)
    RelativeLayout haveSavedAddresses;

    @InjectView(R.id.savedUserName)
    TextView savedUserName;

    @InjectView(R.id.savedAddress1)
    TextView savedAddress1;

    @InjectView(R.id.savedAddress3)
    TextView savedAddress3;

    @InjectView(R.id.savedPhoneNumber)
    TextView savedPhoneNumber;

    private String selectedAddressId;
    private final List<String> mAddressSpinnerValues = new ArrayList<String>();
    private final List<UserAddress> mUserAddresses = new ArrayList<UserAddress>();
    private UserAddress address;

    boolean firstStart = true;

    public static MLCardNewFrag newInstance() {
        final MLCardNewFrag fragment = new MLCardNewFrag();
        return fragment;
    }

    @Override
    public BackStack getBackStack()
    {
        return null;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesRequestCard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        final View rootView = inflater.inflate(R.layout.ml_card_request, container, false);
        ButterKnife.inject(this, rootView);
        addressesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                addressSelected(position);
            }
            public void onNothingSelected(AdapterView arg0) {
            }
        });
        setupActionBar("My Lowe's Card");
        return rootView;
    }

    public void onAddAddress(android.view.View button) {
        Log.d(TAG + ".addAnAddress", "Adding address from New MyLowe's Card Frag");
        activateNewFragmentForResult(MLPrefsAddressFrag.newInstance());
    }

    public void onEditAddress(android.view.View button) {
        Log.v(TAG + ".editAddressBtn", "START>>");
        activateNewFragmentForResult(MLPrefsAddressFrag.newInstance(address));
    }

    /***
     * A card has been requested
     * @param button - button which has been pushed
     */
    public void onRequestCard(android.view.View button) {
        Log.v(TAG + ".onRequestCard", "START>>");
        requestKeyfob();
    }

    /***
     * A request to register a card has been requested
     * @param button - button which has been pushed
     */
    public void onRegisterCard(android.view.View button) {
        Log.v(TAG + ".onRegisterCard", "START>>");
        activateNewFragment(MLCardRegisterFrag.newInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start loads addresses from the server; later starts (such as returning from
        // the address editor) only redraw from the list already held, because a saved or deleted
        // address arrives through the address events instead.
        if (firstStart) {
            firstStart = false;
            listAddresses();
        } else {
            updateLayout();
        }
    }

    /**
     * Requests a card to be sent to the selected address
     */
    final void requestKeyfob() {
        KeyfobManager.getInstance().requestKeyfob(eventId, selectedAddressId);
    }

    /**
     *
     * @param event - event
     */
    @Subscribe
    public void keyfobRequested(KeyfobRequestedEvent event) {
        Log.v(TAG + ".keyfobRequested", "START>>");
        // Events are broadcast on a shared bus, so responses to requests made by other screens are
        // ignored here.
        if (event.doesNotMatch(eventId)) {
            return;
        }
        DialogInformation dialogInfo;
        if (event.isError()) {
            // The retry resends the same request with whatever address is selected at the time it
            // runs.
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    requestKeyfob();
                }
            };

            switch (event.getResponseCode()) {
                // Error: invalid form
                case 400:
                    dialogInfo = new DialogInformation(getActivity(), getString(R.string.ml_cant_apply_title),
                            getString(R.string.ml_cant_apply_message));
                    dialogInfo.show();
                    break;
                // Error: invalid user
                case 401:
                    showAccountVerification(retry);
                    break;
                // Any other type of error
                default:
                    showDefaultServiceDialog(retry);
                    break;
            }
        } else {
            // On success the menu is refreshed and this screen is left, so the user cannot send a
            // second request from it.
            new DialogOk(getActivity(), getString(R.string.ml_req_sent_title), getString(R.string.ml_req_sent_message), null).show();
            LowesApplication.getInstance().mainActivity.refreshMLMenu();
            getActivity().onBackPressed();
        }

    }

    /**
     * When somebody selects an address
     * @param position position in the list
     */
    final void addressSelected(int position) {
        Log.v(TAG + ".addressSelected", "START>>");
        // Positions below the list size are saved addresses; the position equal to the size is the
        // trailing "Add new address" entry that updateAddressesSpinner appends.
        if (position < mUserAddresses.size()) {
            // User selected an existing address
            address = mUserAddresses.get(position);
            // For example, city "Raleigh", state "NC" and zip "27601" give "Raleigh, NC 27601".
            String senderCity = address.getCity() + ", " + address.getState() + " " + address.getZipCode();
            savedUserName.setText(address.getFirstName().trim() + " " + address.getLastName().trim());
            savedAddress1.setText(address.getAddressLine1());
            savedAddress3.setText(senderCity);
            savedPhoneNumber.setText(address.getFormattedPhoneNumber());
            // This id is what requestKeyfob sends, so it must follow the visible selection.
            selectedAddressId = address.getAddressId();
            addressesSpinner.setBackgroundResource(R.drawable.spinner);
        } else if (position == mUserAddresses.size()) {
            // Selection moves back to the first entry so the add entry does not stay selected
            // after the editor closes; this assumes at least one saved address, which updateLayout
            // ensures before showing the spinner.
            addressesSpinner.setSelection(0);

            // User wants to add a new address
            Log.d(TAG + ".addressSelected", "Adding address from New MyLowe's Card Frag");
            activateNewFragmentForResult(MLPrefsAddressFrag.newInstance());
        }
    }

    /***
     * Updates the values in the spinner
     */
    private void updateAddressesSpinner() {
        Log.v(TAG + ".updateAddressesSpinner", "START>>");
        // The values are rebuilt from mUserAddresses on every call, so the list must be updated
        // before this runs.
        mAddressSpinnerValues.clear();

        for (UserAddress nextAddress : mUserAddresses) {
            mAddressSpinnerValues.add(nextAddress.getAddressNickname() + " - " + nextAddress.getAddressLine1());
        }
        // This entry must stay last, since addressSelected treats index == mUserAddresses.size()
        // as the add action.
        mAddressSpinnerValues.add("Add new address");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                mAddressSpinnerValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressesSpinner.setAdapter(adapter);
        addressesSpinner.setVisibility(View.VISIBLE);
    }

    /**
     *
     * @param event - the event containing information about the delete address request
     */
    @Subscribe
    public void onDeleteAddress(AddressDeleteEvent event) {
        // A successful delete or update reloads the full list instead of patching the local copy.
        if (!event.isError()) {
            listAddresses();
        }
    }

    /**
     *
     * @param event - the event containing information about the update address request
     */
    @Subscribe
    public void onUpdateAddress(AddressChangedEvent event) {
        if (!event.isError()) {
            listAddresses();
        }
    }

    /***
     * List out the available addresses
     */
    final void listAddresses() {
        showProgressIndicator();
        AddressesManager.listAddresses(this);
    }

    /**
     * A list of addresses has been retrieved
     * @param event - event which has been passed in
     */
    @Subscribe
    public void addressesListed(AddressListEvent event) {
        // The request was tagged with this fragment, so responses for other listeners are dropped
        // by identity.
        if (event.getId() != this) {
            return;
        }
        hideProgressIndicator();
        if (event.isError()) {
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    listAddresses();
                }
            };

            // Only 401 and 5xx errors get a dialog; other error codes leave the old list in place
            // and just redraw it.
            if (event.getResponseCode() == 401) {
                showAccountVerification(retry);
            } else if (event.getResponseCode() >= 500) {
                showDefaultServiceDialog(retry);
            }
        } else {
            mUserAddresses.clear();
            mUserAddresses.addAll((Collection) event.getData());
        }
        // The layout is redrawn even after an error, so the previously loaded addresses stay
        // visible.
        updateLayout();
    }

    /**
     * Shows either the saved addresses or the prompt to add one
     */
    private void updateLayout() {
        mainView.setVisibility(View.VISIBLE);
        // With no saved addresses the spinner is not rebuilt, so the "Add new address" entry is
        // never offered there and the other prompt is shown instead.
        if (mUserAddresses.size() > 0) {
            haveSavedAddresses.setVisibility(View.VISIBLE);
            noSavedAddresses.setVisibility(View.GONE);
            updateAddressesSpinner();
        } else {
            haveSavedAddresses.setVisibility(View.GONE);
            noSavedAddresses.setVisibility(View.VISIBLE);
        }
    }

}
