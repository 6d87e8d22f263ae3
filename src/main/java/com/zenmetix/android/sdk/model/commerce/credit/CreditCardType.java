package com.zenmetix.android.sdk.model.commerce.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Types of credit cards.
 *
 */
public enum CreditCardType implements Parcelable {
    UNKNOWN(""),
    AMERICAN_EXPRESS("AMEX"),
    DISCOVER("Discover"),
    LOWES_BUSINESS("LBA Card"),
    LOWES_CONSUMER("Lowes Credit Card"),
    MASTER_CARD("Master Card"),
    VISA("VISA");

    private String value;

    private CreditCardType(String value) {
        this.value = value;
    }

    /**
     * Match is exact and case-sensitive; any string that matches no type, including null, returns
     * UNKNOWN.
     */
    public static CreditCardType fromValue(String value) {
        CreditCardType[] types = values();
        for (CreditCardType type : types) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written as the ordinal, so reordering or inserting constants changes how parcels already
        // written are read back.
        dest.writeInt(ordinal());
    }

    public static final Creator<CreditCardType> CREATOR = new CreditCardTypeCreator();
}
