package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;

/**
 * To indicate successful registration or failure
 *
 */
public class MLRegistrationEvent extends HttpEvent<UserAccount, AccountError> {
    /**
     * The result is a UserAccount on success or an AccountError on failure, matched by EventId.
     */
    public MLRegistrationEvent(EventId id) {
        super(id);
    }
}
