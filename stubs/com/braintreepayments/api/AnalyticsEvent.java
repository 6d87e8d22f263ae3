/*
 * Stand-in for Braintree's AnalyticsEvent (Braintree core is not served by a registry): one stored
 * analytics event, a row of analytics_event.
 */
package com.braintreepayments.api;

public final class AnalyticsEvent {

    final long id;
    final String name;
    final long timestamp;

    AnalyticsEvent(long id, String name, long timestamp) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
    }
}
