package com.zenmetix.android.sdk.model.giftcard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holds the "giftCards" array as parsed. It is null when the key is absent, because there is no
 * default.
 */
public class ListGiftCardResult {

    @SerializedName("giftCards")
    private ArrayList<GiftCard> giftCards;

    public void setGiftCards(ArrayList<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    public ArrayList<GiftCard> getGiftCards() {
        return giftCards;
    }
}
