package com.zenmetix.android.sdk.model.weeklyad;

/**
 * Container for a weekly ad subscription response.
 */
public class WeeklyAdSubscriptionResult {
    /**
     * Defaults to false, so a response without "success" reads as failure.
     */
    boolean success;

    public WeeklyAdSubscriptionResult() {
        this.success = false;
    }

    /**
     * @return Whether or not the subscription request was successful.
     */
    public boolean isSuccess() {
        return success;
    }
}
