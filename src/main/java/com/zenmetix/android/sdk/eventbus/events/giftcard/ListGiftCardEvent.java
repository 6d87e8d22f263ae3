package com.zenmetix.android.sdk.eventbus.events.giftcard;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.giftcard.ListGiftCardResult;

/**
 * Carries the gift card list result; the caller's tag is passed up unchanged to identify the
 * request.
 */
public class ListGiftCardEvent extends ServiceEvent<ListGiftCardResult> {
  private static final String logTag = ListGiftCardEvent.class.getSimpleName();

  public ListGiftCardEvent(Object eventId) {
    super(eventId);
  }
}
