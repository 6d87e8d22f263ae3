package com.zenmetix.android.sdk.model.commerce.credit;

import java.util.Collections;
import java.util.List;

/**
 * A list of credit cards stored with an account.
 *
 */
public final class CreditCardListResult {

    String backendId;

    List<CreditCard> creditCards;

    /**
     * Starts with an empty id and an immutable empty list.
     */
    public CreditCardListResult() {
        backendId = "";
        creditCards = Collections.emptyList();
    }

    public final String getBackendId() {
        return backendId;
    }

    public final List<CreditCard> getCreditCards() {
        return creditCards;
    }
}
