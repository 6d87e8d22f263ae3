package com.zenmetix.android.sdk.eventbus.events.houzz;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;

/**
 * Result of looking up a HouzzSpace; spaceName holds the name that was looked up.
 */
public class HouzzSpaceLookupEvent extends ServiceEvent<HouzzSpace> {
  String spaceName;

  public HouzzSpaceLookupEvent(EventId eventId, String spaceName) {
    super(eventId);
    this.spaceName = spaceName;
  }
}
