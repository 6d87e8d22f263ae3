/*
 * Public fields of one proximity analytics event, carried on top of the base analytics data.
 */
package com.torreria.location.geofence.analytics;

import com.torreria.analytics.BaseAnalyticsData;

/**
 * One proximity state change: the new state, when it changed and the closest venue.
 */
public class VenueProximityAnalyticsData extends BaseAnalyticsData {

    public String proximityState;
    public long stateChangeTime;
    public String venue;
}
