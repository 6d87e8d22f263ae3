package com.zenmetix.android.sdk.model.commerce;

import com.zenmetix.android.sdk.model.ServiceError;

/**
 * Extension of {@link com.zenmetix.android.sdk.model.ServiceError} with account-specific error
 * information.
 *
 */
public class AccountError extends ServiceError {

    private static final String TAG = AccountError.class.getSimpleName();

    /**
     * The remaining number of attempts for account actions.
     */
    private int attemptsRemaining = 0;

    /**
     * Starts with zero attempts remaining until a value is set or filled in from the response.
     */
    public AccountError() { super(); }

    public int getAttemptsRemaining() {
        return attemptsRemaining;
    }

    public void setAttemptsRemaining(int attemptsRemaining) {
        this.attemptsRemaining = attemptsRemaining;
    }

    @Override
    public String toString() {
        // Puts the attempt count first, then appends whatever the base error class prints.
        return "AccountError{" +
                "attemptsRemaining=" + attemptsRemaining +
                "} " + super.toString();
    }
}
