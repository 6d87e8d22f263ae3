package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Posted once initialization finishes; it carries no payload and always has a null tag.
 */
public class InitializationCompleteEvent extends Event {
  private static final String logTag = InitializationCompleteEvent.class.getSimpleName();

  public InitializationCompleteEvent() {
    super((Object) null);
  }

}
