package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;

/**
 * To indicate registration update status.
 */
public class MLRegistrationUpdateEvent extends HttpEvent<UserAccount, AccountError> {
    /**
     * Matched by EventId, with the same UserAccount and AccountError types as registration.
     */
    public MLRegistrationUpdateEvent(EventId id) {
        super(id);
    }
}
