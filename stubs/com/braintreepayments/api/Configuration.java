/*
 * Stand-in for Braintree's Configuration (Braintree core is not served by a registry): the merchant's
 * configuration JSON, of which AnalyticsUploadWorker reads the analytics URL (e).
 */
package com.braintreepayments.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Configuration {

    /** analytics.url of the configuration, or null when it has none. */
    public final String e;

    public Configuration(String json) throws JSONException {
        JSONObject analytics = new JSONObject(json).optJSONObject("analytics");
        e = analytics == null || !analytics.has("url") ? null : analytics.getString("url");
    }
}
