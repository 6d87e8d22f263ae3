package com.zenmetix.android.controller.mylowes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.ViewPagerFrag;
import com.zenmetix.android.controller.mylowes.address.MLPrefsAddressFrag;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.FormatHelper;

public class AddressPagerFrag extends ViewPagerFrag<UserAddress>
{
    /**
     * Added to the name's top padding for each hidden line (company, second address line), up to
     * 26 when both are hidden, so the remaining block stays centred.
     */
    private static final int ADDRESS_PADDING_ADJUSTMENT_FOR_CENTERING = 13;

    private static final String TAG = AddressPagerFrag.class.getSimpleName();

    @Override
    public ViewGroup instantiateViewGroup(int position, final UserAddress address)
    {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.addresses_pager_item_layout,
                null);
        TextView addressNickname = (TextView) view
                .findViewById(R.id.addressNicknameLabel);
        TextView addressName = (TextView) view.findViewById(R.id.addressName);
        TextView addressCompany = (TextView) view.findViewById(R.id.addressCompanyLabel);
        TextView addressLineOne = (TextView) view.findViewById(R.id.addressLineOneLabel);
        TextView addressLineTwo = (TextView) view.findViewById(R.id.addressLineTwoLabel);
        TextView addressCityStateZip = (TextView) view
                .findViewById(R.id.addressCityStateZipLabel);
        TextView phoneNumberlabel = (TextView) view.findViewById(R.id.phoneNumberLabel);
        TextView setPrimaryLabel = (TextView) view.findViewById(R.id.setPrimaryLabel);
        TextView editLabel = (TextView) view.findViewById(R.id.editLabel);

        addressNickname.setText(address.getAddressNickname());
        addressName.setText(address.getFirstName() + " " + address.getLastName());
        addressCompany.setText(address.getCompanyName());

        int addressDetailTopPaddingAdjustment = 0;

        // A null or whitespace-only company name hides that row.
        if ((address.getCompanyName() == null)
                || (address.getCompanyName().trim().length() == 0))
        {
            addressCompany.setVisibility(View.GONE);
            addressDetailTopPaddingAdjustment = ADDRESS_PADDING_ADJUSTMENT_FOR_CENTERING;
        }

        addressLineOne.setText(address.getAddressLine1());
        addressLineTwo.setText(address.getAddressLine2());

        // A blank second address line is hidden the same way and adds another adjustment step.
        if ((address.getAddressLine2() == null)
                || (address.getAddressLine2().trim().length() == 0))
        {
            addressLineTwo.setVisibility(View.GONE);
            addressDetailTopPaddingAdjustment += ADDRESS_PADDING_ADJUSTMENT_FOR_CENTERING;
        }

        addressCityStateZip.setText(address.getCity() + ", " + address.getState() + " "
                + address.getZipCode());

        // Padding is changed only when a row was hidden; otherwise the layout's padding stays as
        // inflated.
        if (addressDetailTopPaddingAdjustment > 0)
        {
            addressName.setPadding(
                    addressName.getPaddingLeft(),
                    addressName.getPaddingTop() + addressDetailTopPaddingAdjustment,
                    addressName.getPaddingRight(), addressName.getPaddingBottom());
        }

        phoneNumberlabel.setText(FormatHelper.formatPhoneNumber(address.getPhoneNumber()));

        Log.d(TAG, "Get is Primary: " + address.getIsPrimary());
        // Only a non-primary address gets the green, clickable "Set as Primary" label; the primary
        // one is plain text with no listener.
        if (address.getIsPrimary())
        {
            setPrimaryLabel.setText("Primary");
        }
        else
        {
            setPrimaryLabel.setText("Set as Primary");
            setPrimaryLabel.setTextColor(getResources()
                    .getColor(R.color.address_green));
            setPrimaryLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Posted with this pager's event id, which AddressFrag checks before making
                    // the request.
                    EventBusImpl.getInstance().post(new SetPrimaryEvent(eventId, address));
                }
            });
        }

        editLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                switch (view.getId())
                {
                case R.id.editLabel:
                    MLPrefsAddressFrag editAddressFrag = MLPrefsAddressFrag
                            .newInstance(address);
                    // The edit screen gets this pager's target fragment as its target, not the
                    // pager itself.
                    editAddressFrag.setTargetFragment(getTargetFragment(), 0);
                    activateNewFragment(editAddressFrag);
                    break;
                }
            }
        });
        return view;
    }

    /**
     * Bus event carrying the address the user chose as primary, tagged with the sender's event id.
     */
    public static class SetPrimaryEvent extends Event
    {
        UserAddress address;

        public SetPrimaryEvent(Event.EventId eventId, UserAddress addr)
        {
            super(eventId);
            address = addr;
        }

        public UserAddress getAddress()
        {
            return address;
        }

    }

}
