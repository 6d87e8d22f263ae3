package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.business.BcpAndroid;

/**
 * Carries the loaded BcpAndroid result; it is always built with a null tag.
 */
public class BCPLoadedEvent extends ServiceEvent<BcpAndroid> {
  public BCPLoadedEvent() {
    super((Object) null);
  }
}
