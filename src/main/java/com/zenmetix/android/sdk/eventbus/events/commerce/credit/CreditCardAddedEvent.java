package com.zenmetix.android.sdk.eventbus.events.commerce.credit;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;

/**
 * Carries the credit card returned after an add; the caller's tag is passed up unchanged.
 */
public class CreditCardAddedEvent extends ServiceEvent<CreditCard> {
  public CreditCardAddedEvent(Object eventId) {
    super(eventId);
  }
}
