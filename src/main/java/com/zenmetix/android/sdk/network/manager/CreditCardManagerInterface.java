package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;

/**
 * The legacy card service (MLCreditCards) as the modern screens reach it; {@link CreditCardManager}
 * answers it.
 */
public interface CreditCardManagerInterface {

    /** Asks for the saved cards; a CreditCardListEvent tagged with the id carries them. */
    void listCreditCards(EventId eventId);
}
