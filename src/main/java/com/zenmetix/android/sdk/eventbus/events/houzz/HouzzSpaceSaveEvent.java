package com.zenmetix.android.sdk.eventbus.events.houzz;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;

/**
 * Result of saving a HouzzSpace; space keeps the saved object because the Void payload returns
 * nothing.
 */
public class HouzzSpaceSaveEvent extends ServiceEvent<Void> {
  private static final String logTag = HouzzSpaceSaveEvent.class.getSimpleName();

  public HouzzSpace space;

  public HouzzSpaceSaveEvent(EventId eventId, HouzzSpace space) {
    super(eventId);
    this.space = space;
  }
}
