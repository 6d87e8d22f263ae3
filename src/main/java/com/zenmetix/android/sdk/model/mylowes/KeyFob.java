/*
 * Holds a card number and its last update date as text, exactly as Gson reads them, each
 * defaulting to empty.
 */
package com.zenmetix.android.sdk.model.mylowes;

/**
 * A loyalty card (key fob) registered to the user: its number and when it was last updated.
 */
public class KeyFob {

    private String myLowesCardNum = "";
    private String lastUpdateDate = "";

    public String getMyLowesCardNum() {
        return myLowesCardNum;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }
}
