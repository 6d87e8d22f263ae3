package com.zenmetix.android.controller.mylowes.address;

/**
 * Listener for dialog component actions
 */
public interface MLPrefsAddressFrag$AddressDialog$DialogResultHandler {
    /**
     * The optional call-back that fires on dialog approval.
     */
    void finishOk();

    /**
     * Called when the user accepts the corrected address.
     */
    void useUsps();
}
