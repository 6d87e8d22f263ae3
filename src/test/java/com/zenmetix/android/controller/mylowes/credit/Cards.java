/*
 * Lets card tests check what the server stores rather than only the screen. saved() creates a
 * recorder for the card-list event, asks CreditCardManager for the list under a fresh EventId, and
 * blocks until the answer arrives.
 */
package com.zenmetix.android.controller.mylowes.credit;

import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardListEvent;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.network.manager.CreditCardManager;

import java.util.List;

/** Test support: the signed-in user's saved cards as the server holds them. */
final class Cards {

    private Cards() {
    }

    /**
     * The recorder is created before the request, so the list event the request posts cannot be
     * missed.
     */
    static List<CreditCard> saved() {
        Recorder<CreditCardListEvent> list = new Recorder<>(CreditCardListEvent.class);
        CreditCardManager.getInstance().listCreditCards(new EventId());
        return list.await().getData();
    }
}
