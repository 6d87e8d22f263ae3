/*
 * Holds one locale's upgrade title and description as Gson reads them, each defaulting to empty.
 */
package com.zenmetix.android.sdk.model.business;

/**
 * The upgrade message of one locale ("default" for all others).
 */
public class BcpUpgradeMessage {

    private String locale = "";
    private String title = "";
    private String description = "";

    public String getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
