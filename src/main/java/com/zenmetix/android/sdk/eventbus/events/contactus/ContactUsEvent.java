package com.zenmetix.android.sdk.eventbus.events.contactus;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Result of a contact-us submission; the Void payload carries no data.
 */
public class ContactUsEvent extends ServiceEvent<Void> {

  public ContactUsEvent(Object eventId) {
    super(eventId);
  }
}
