package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.HomeBanner;

import java.util.List;

/**
 * Carries the homepage banner list; the caller's tag is passed up unchanged.
 */
public class HomepageBannerListEvent extends ServiceEvent<List<HomeBanner>> {

    public HomepageBannerListEvent(Object tag) {
        super(tag);
    }
}
