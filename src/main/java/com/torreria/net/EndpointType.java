/*
 * Fixed table of service and endpoint name pairs, read through two getters. Several constants
 * share one service, such as the four under products.
 */
package com.torreria.net;

/**
 * The web service endpoints the SDK calls: each is a service under the base URI and an endpoint
 * (method) of that service, e.g. FEEDS is base/feeds/venues.
 */
public enum EndpointType {
    /**
     * FEEDS and FEEDS_VENUE_LOCATION share the feeds service and differ only in endpoint name.
     */
    FEEDS("feeds", "venues"),
    FEEDS_VENUE_LOCATION("feeds", "venuesByLocation"),
    ROUTE("routing", "route"),
    ROUTE_ORDER("routing", "order"),
    SEARCH("products", "search"),
    LOOKUP("products", "lookup"),
    AUTOCOMPLETE("products", "autocomplete"),
    RECOMMENDATIONS("products", "recommendations"),
    GENERAL("analytics", "general"),
    VENUE_PROXIMITY_ANALYTICS("analytics", "proximity");

    private final String mServiceName;
    private final String mEndpointName;

    EndpointType(String serviceName, String endpointName) {
        mServiceName = serviceName;
        mEndpointName = endpointName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getEndpointName() {
        return mEndpointName;
    }
}
