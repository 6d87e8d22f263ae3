package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Signals that BCP data has been populated; it carries no payload and a null tag.
 */
public class BCPPopulatedEvent extends Event {
  private static final String logTag = BCPPopulatedEvent.class.getSimpleName();

  public BCPPopulatedEvent() {
    super((Object) null);
  }
}
