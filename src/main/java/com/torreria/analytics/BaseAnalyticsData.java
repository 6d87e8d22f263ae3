/*
 * Both fields are filled at construction, from the clock and from URLBuilder.devId as it stands at
 * that moment.
 */
package com.torreria.analytics;

import com.torreria.net.url.URLBuilder;

/**
 * Fields every analytics record carries: when it was made and on which install.
 */
public class BaseAnalyticsData {

    public long timestamp = System.currentTimeMillis();
    public String devId = URLBuilder.devId;
}
