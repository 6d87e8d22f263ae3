package com.zenmetix.android.sdk.eventbus.events.commerce.credit;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Result of a credit card delete; the Void payload carries no data.
 */
public class CreditCardDeletedEvent extends ServiceEvent<Void> {
  public CreditCardDeletedEvent(Object eventId) {
    super(eventId);
  }
}
