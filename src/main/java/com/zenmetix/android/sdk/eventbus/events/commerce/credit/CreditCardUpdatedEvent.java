package com.zenmetix.android.sdk.eventbus.events.commerce.credit;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Result of a credit card update; the Void payload means only the outcome matters.
 */
public class CreditCardUpdatedEvent extends ServiceEvent<Void> {
  public CreditCardUpdatedEvent(EventId eventId) {
    super(eventId);
  }
}
