package com.zenmetix.android.controller.mylowes.keyfobs;

import com.zenmetix.android.sdk.eventbus.events.Event$EventId;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;

/**
 * Subclass whose registerKeyfob always throws. Its constructor is private, so only code inside
 * this class can create it.
 */
class MLCardRegisterFrag$KeyfobManagerRegistrationTest extends KeyfobManager {

    private MLCardRegisterFrag$KeyfobManagerRegistrationTest() {
    }

    @Override
    public void registerKeyfob(Event$EventId eventId, String keyfobId, String phoneNumber) {
        throw new IllegalStateException(String.format("Attempted to use %s in production build", MLCardRegisterFrag$KeyfobManagerRegistrationTest.class.getSimpleName()));
    }

}
