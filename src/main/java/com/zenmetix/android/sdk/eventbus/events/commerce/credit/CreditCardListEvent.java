package com.zenmetix.android.sdk.eventbus.events.commerce.credit;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;

import java.util.List;

/**
 * Carries the user's saved credit cards; the caller's tag is passed up unchanged.
 */
public class CreditCardListEvent extends ServiceEvent<List<CreditCard>> {
  public CreditCardListEvent(Object eventId) {
    super(eventId);
  }
}
