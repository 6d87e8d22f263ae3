package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;

/**
 * Used in simulation mode.
 */
public class MLSimulatedAuthenticateEvent extends HttpEvent<UserAccount, AccountError> {
    /**
     * Matched by EventId and typed like the real authenticate event.
     */
    public MLSimulatedAuthenticateEvent(EventId id) {
        super(id);
    }
}
