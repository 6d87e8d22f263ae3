package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.business.SortItem;

import java.util.List;
import java.util.Map;

/**
 * Carries the sort options as a map from a string key to its list of SortItem; the tag is always
 * null.
 */
public class SortsLoadedEvent extends ServiceEvent<Map<String, List<SortItem>>> {

  private static final String logTag = SortsLoadedEvent.class.getSimpleName();

  public SortsLoadedEvent() {
    super((Object) null);
  }
}
