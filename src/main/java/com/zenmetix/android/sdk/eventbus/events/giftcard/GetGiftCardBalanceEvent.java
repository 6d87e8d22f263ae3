package com.zenmetix.android.sdk.eventbus.events.giftcard;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.giftcard.GiftCardBalance;

/**
 * Carries a gift card balance; the caller's tag is passed up unchanged.
 */
public class GetGiftCardBalanceEvent extends ServiceEvent<GiftCardBalance> {
  public GetGiftCardBalanceEvent(Object eventId) {
    super(eventId);
  }
}
