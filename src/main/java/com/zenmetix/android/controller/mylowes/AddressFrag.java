package com.zenmetix.android.controller.mylowes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.address.MLPrefsAddressFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressAddedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressChangedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressDeleteEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressSetPrimaryEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressUpdatedEvent;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.manager.AddressesManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class AddressFrag extends BaseFragment
{
    private static final boolean IS_NOT_FROM_NEW_MYLOWES_CARD_FRAG_INDICATOR = false;

    private ArrayList<UserAddress> addressList = new ArrayList<UserAddress>();

    View addressFragContainer;

    TextView loadingAddressesMessage;

    Button addNewAddressBtn;

    TextView noAddressMessage;

    Button addAddressBtn;

    private AddressPagerFrag addressPagerFrag;

    UserAddress primaryAddressCandidate;

    private boolean addressListFailed;

    boolean firstStart = true;

    @Override
    public BackStack getBackStack()
    {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.address_container_layout, null);
        ButterKnife.inject(this, view);

        View.OnClickListener addressListener = new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                activateNewFragmentForResult(MLPrefsAddressFrag.newInstance());
            }
        };
        addAddressBtn.setOnClickListener(addressListener);
        addNewAddressBtn.setOnClickListener(addressListener);

        // Show whatever addresses are already loaded
        populateAddressView();
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The first start triggers the initial load; later starts reuse the loaded list, and
        // reloads come from address events instead.
        if (this.firstStart)
        {
            this.firstStart = false;
            listAddresses();
        }
    }

    final void listAddresses()
    {
        loadingAddressesMessage.setVisibility(View.VISIBLE);
        loadingAddressesMessage.setText(getString(R.string.loading_addresses));
        addNewAddressBtn.setVisibility(View.GONE);
        noAddressMessage.setVisibility(View.GONE);
        addAddressBtn.setVisibility(View.GONE);
        AddressesManager.listAddresses(this);
    }

    @Subscribe
    public void addressesListed(AddressListEvent addressesEvent)
    {
        // The list request was issued with this fragment as its id, so identity comparison filters
        // out lists requested by other screens.
        if (addressesEvent.getId() == this)
        {
            if (addressesEvent.isError())
            {
                addressListFailed = true;
                updateAddressLoadingView();
                // Retry reruns the whole list request, which shows the loading message again
                // before the call.
                showDefaultServiceDialog(new Runnable() {
                    @Override
                    public void run()
                    {
                        listAddresses();
                    }
                });
            }
            else
            {
                addressListFailed = false;
                // The list is cleared and refilled in place because the pager fragment holds this
                // same list instance and is only told to refresh.
                addressList.clear();
                addressList.addAll(addressesEvent.getData());
                populateAddressView();
            }
        }

    }

    private void populateAddressView()
    {
        loadingAddressesMessage.setVisibility(View.INVISIBLE);
        if (addressList.size() > 0)
        {
            addressFragContainer.setVisibility(View.VISIBLE);
            // The pager fragment is added once; later loads just notify it, since it reads the
            // shared list.
            if (addressPagerFrag == null)
            {
                addressPagerFrag = new AddressPagerFrag();
                addressPagerFrag.setData(addressList);
                getChildFragmentManager().beginTransaction().add(R.id.addressFragContainer, addressPagerFrag)
                        .commit();
            }
            else
            {
                addressPagerFrag.notifyDataSetChanged();
            }
            addNewAddressBtn.setVisibility(View.VISIBLE);
            noAddressMessage.setVisibility(View.GONE);
            addAddressBtn.setVisibility(View.GONE);
        }
        else
        {
            addressFragContainer.setVisibility(View.GONE);
            addNewAddressBtn.setVisibility(View.GONE);
            noAddressMessage.setVisibility(View.VISIBLE);
            addAddressBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateAddressLoadingView()
    {
        loadingAddressesMessage.setVisibility(View.VISIBLE);
        if (addressListFailed)
        {
            loadingAddressesMessage
                    .setText(getString(R.string.could_not_load_and_try_again_addresses));
        }
        else
        {
            loadingAddressesMessage.setText(getString(R.string.loading_addresses));
        }
        addNewAddressBtn.setVisibility(View.GONE);
        noAddressMessage.setVisibility(View.GONE);
        addAddressBtn.setVisibility(View.GONE);
    }

    @Subscribe
    public void onSetPrimary(AddressPagerFrag.SetPrimaryEvent event)
    {
        // Set-primary requests come from the pager's cards; only those carrying the pager's event
        // id are acted on.
        if ((addressPagerFrag != null) && (event.matches(addressPagerFrag.getEventId())))
        {
            onSetPrimary(event.getAddress());
        }
    }

    public void onSetPrimary(UserAddress address)
    {
        // Kept so that the error dialog's retry can resend the same address.
        primaryAddressCandidate = address;
        loadingAddressesMessage.setVisibility(View.VISIBLE);
        loadingAddressesMessage.setText(getString(R.string.loading_addresses));
        addNewAddressBtn.setVisibility(View.GONE);
        noAddressMessage.setVisibility(View.GONE);
        addAddressBtn.setVisibility(View.GONE);
        AddressesManager.setPrimaryAddress(eventId, address.getAddressId());
    }

    @Subscribe
    public void addressSetPrimary(AddressSetPrimaryEvent event)
    {
        // Handles only results of requests sent with this fragment's eventId.
        if (!event.doesNotMatch(eventId))
        {
            if (event.isError())
            {
                showServiceDialog(new Runnable() {
                    @Override
                    public void run()
                    {
                        onSetPrimary(primaryAddressCandidate);
                    }
                });
            }
            else
            {
                // Returns the pager to the first page before reloading the list.
                addressPagerFrag.setCurrentItem(0);
                listAddresses();
                showInfoMessage(R.string.success,
                        R.string.setPrimaryAddressToastMsg, BaseActivity.InfoLevel.Success);
            }
            // Runs on both outcomes, hiding the loading message; on success it shows the old list
            // until the reload finishes.
            populateAddressView();
        }
    }

    @Subscribe
    public void onDeleteAddress(AddressDeleteEvent deleteEvent)
    {
        // Unlike the list and set-primary results, this reacts to any successful delete regardless
        // of event id.
        if (!deleteEvent.isError())
        {
            listAddresses();
            showInfoMessage(R.string.success,
                    R.string.profile_addresses_delete_toast_msg, BaseActivity.InfoLevel.Success);
        }
    }

    @Subscribe
    public void onAddressChanged(AddressChangedEvent addresChangedEvent)
    {
        if (!addresChangedEvent.isError())
        {
            listAddresses();
            // Exact-class check: true only when the event's class is AddressUpdatedEvent or one of
            // its superclasses.
            if (addresChangedEvent.getClass().isAssignableFrom(AddressUpdatedEvent.class))
                showInfoMessage(R.string.success, R.string.setPrimaryAddressToastMsg,
                        BaseActivity.InfoLevel.Success);
            if (addresChangedEvent.getClass().isAssignableFrom(AddressAddedEvent.class))
                showInfoMessage(R.string.success, R.string.profile_address_added_toast_msg,
                        BaseActivity.InfoLevel.Success);
        }
    }

    @Subscribe
    public void authenticatedUser(MLAuthenticateEvent authEvent)
    {
        if (!authEvent.isError())
        {
            listAddresses();
        }
    }

}
