package com.zenmetix.android.controller.mylowes.address;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.model.commerce.address.Address;

import org.apache.commons.lang3.StringUtils;

/**
 * A dialog for the addresses to allow for auto correcting the address.
 */
public class MLPrefsAddressFrag$AddressDialog extends Dialog {

    MLPrefsAddressFrag$AddressDialog$DialogResultHandler dialogResultHandler = null;

    /**
     * Create a dialog to verify the address entered.
     */
    public MLPrefsAddressFrag$AddressDialog(Context context, final Address address, final boolean uspsCorrectedAddress, MLPrefsAddressFrag$AddressDialog$DialogResultHandler dialogResultHandler) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(2131165253);
        setContentView(R.layout.dialog_address_validation_options);

        this.dialogResultHandler = dialogResultHandler;

        // view showing the address
        final View dialogContent = this.findViewById(R.id.ll_dialog_option_address);
        // The uncorrected layout is shown when there is no corrected address; the corrected layout
        // otherwise.
        this.findViewById(R.id.scroller_address_dialog).setVisibility(uspsCorrectedAddress ? View.GONE : View.VISIBLE);
        this.findViewById(R.id.ll_address_corrected).setVisibility(uspsCorrectedAddress ? View.VISIBLE : View.GONE);

        // address detail labels
        TextView addressLine1 = ButterKnife.a(dialogContent, R.id.tv_dialog_options_address_line1);
        TextView addressLine2 = ButterKnife.a(dialogContent, R.id.tv_dialog_options_address_line2);
        TextView cityState = ButterKnife.a(dialogContent, R.id.tv_dialog_options_city_state_zip);

        // fill in street from validated address
        addressLine1.setText(address.getAddressLine1());

        // update address line 2 when available
        if(StringUtils.isBlank(address.getAddressLine2())){
            addressLine2.setVisibility(View.GONE);
        }else{
            addressLine2.setVisibility(View.VISIBLE);
            addressLine2.setText(address.getAddressLine2());
        }

        // fill in city-state-zip from validated address
        cityState.setText(String.format("%s, %s, %s", address.getCity(), address.getState(), address.getZipCode()));

        // cancel dialog
        this.findViewById(R.id.ll_dialog_option_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // this will cancel the dialog
        this.findViewById(R.id.ll_dialog_option_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // save user entered address without USPS verification
        this.findViewById(R.id.item_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is dismissed before the handler runs, so any new dialog or progress
                // shown by the handler is not closed by it.
                dismiss();
                if(dialogResultHandler != null) {
                    dialogResultHandler.finishOk();
                }
            }
        });
        // save user entered address without USPS verification
        this.findViewById(R.id.item_dialog_save_uncorrected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                if(dialogResultHandler != null) {
                    dialogResultHandler.finishOk();
                }
            }
        });
        // save the USPS corrected address
        this.findViewById(R.id.item_dialog_save_corrected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                if(dialogResultHandler != null) {
                    dialogResultHandler.useUsps();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
