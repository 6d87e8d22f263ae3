/*
 * Stand-in for Braintree's DeviceInspector (Braintree core is not served by a registry): the metadata sent
 * with each analytics batch.
 */
package com.braintreepayments.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInspector {

    /** getDeviceMetadata */
    public JSONObject a(Context context, String sessionId, String integration) throws JSONException {
        // Braintree's inspector sends further device fields, such as the manufacturer, and this
        // stub sends six.
        return new JSONObject()
                .put("platform", "Android")
                .put("platformVersion", Integer.toString(Build.VERSION.SDK_INT))
                .put("deviceModel", Build.MODEL)
                .put("merchantAppId", context.getPackageName())
                .put("sessionId", sessionId)
                .put("integrationType", integration);
    }
}
