package com.zenmetix.android.sdk.eventbus.events.houzz;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.houzz.HouzzSpaceQueryResult;

/**
 * Carries a HouzzSpaceQueryResult, keyed by the EventId passed in so a handler can match it to its
 * query.
 */
public class HouzzSpaceQueryEvent extends ServiceEvent<HouzzSpaceQueryResult> {
  private static final String logTag = HouzzSpaceQueryEvent.class.getSimpleName();

  public HouzzSpaceQueryEvent(EventId eventId) {
    super(eventId);
  }

}
