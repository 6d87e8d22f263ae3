package com.zenmetix.android.controller.mylowes.address;

/**
 * Logic to be performed when selecting a result from the address dialog.
 */
class MLPrefsAddressFrag$AddressDialogResult implements MLPrefsAddressFrag$AddressDialog$DialogResultHandler {
    final MLPrefsAddressFrag fragment;

    MLPrefsAddressFrag$AddressDialogResult(MLPrefsAddressFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void finishOk() {
        // save the entered address and skip validation
        fragment.mVerifyAddress = false;
        fragment.updateAddress();
    }

    @Override
    public void useUsps() {
        // fill in the USPS corrected address and save it without further validation
        fragment.addressLine1.setText(fragment.mCorrectedAddress.getAddressLine1());
        fragment.addressLine2.setText(fragment.mCorrectedAddress.getAddressLine2());
        fragment.cityName.setText(fragment.mCorrectedAddress.getCity());
        // This setSelection is not flagged as ignored, so in edit mode it counts as an edit.
        fragment.stateNameSpinner.setSelection(fragment.getPositionFromCode(fragment.mCorrectedAddress.getState()));
        fragment.zipCode.setText(fragment.mCorrectedAddress.getZipCode());

        fragment.mVerifyAddress = false;
        fragment.updateAddress();
    }
}
