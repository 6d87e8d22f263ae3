/*
 * Adds an event name, a venue and free-form string attributes to the base record.
 */
package com.torreria.analytics;

import java.util.Map;

/**
 * A named app event with its attributes.
 */
public class GeneralAnalyticsData extends BaseAnalyticsData {

    public String event;
    public String venue;
    public Map<String, String> attributes;
}
