/*
 * Stand-in for Braintree's AnalyticsClient (Braintree core is not served by a registry): the members
 * AnalyticsUploadWorker uses, under the names it uses: the HTTP client (a), the event database (b), the
 * device inspector (d) and the batch's body (static a).
 */
package com.braintreepayments.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class AnalyticsClient {

    public final BraintreeHttpClient a = new BraintreeHttpClient();
    public final AnalyticsDatabase b;
    public final DeviceInspector d = new DeviceInspector();

    public AnalyticsClient(Context context) {
        b = AnalyticsDatabase.getInstance(context);
    }

    /** The batch request: the authorization, the metadata and each event's kind and time. */
    public static JSONObject a(Authorization authorization, List<AnalyticsEvent> events, JSONObject metadata)
            throws JSONException {
        JSONArray analytics = new JSONArray();
        for (AnalyticsEvent event : events) {
            analytics.put(new JSONObject().put("kind", event.name).put("timestamp", event.timestamp));
        }
        return new JSONObject()
                .put("authorization_fingerprint", authorization.bearer)
                .put("_meta", metadata)
                .put("analytics", analytics);
    }
}
