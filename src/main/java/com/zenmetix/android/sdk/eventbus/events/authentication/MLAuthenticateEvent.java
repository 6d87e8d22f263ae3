package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.util.BaseOperation;

/**
 * This carries the operation so the authenticated request can be run again.
 */
public class MLAuthenticateEvent extends HttpEvent<UserAccount, AccountError> {
    public final BaseOperation operation;

    /**
     * The operation is stored as passed, including a null.
     */
    public MLAuthenticateEvent(EventId id, BaseOperation operation) {
        super(id);
        this.operation = operation;
    }
}
