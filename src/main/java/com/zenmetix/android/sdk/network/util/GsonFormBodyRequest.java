package com.zenmetix.android.sdk.network.util;

import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class GsonFormBodyRequest<T> extends GsonRequest<T> {
    /**
     * Starts as an immutable empty map so getParams never returns null; a null payload keeps it.
     */
    private Map<String, String> params = Collections.emptyMap();

    public GsonFormBodyRequest(final int method,
        final String url,
        final Type type,
        final Response.Listener<T> listener,
        final Response.ErrorListener errorListener, String charSetName) {
        super(method, url, type, listener, errorListener, charSetName);
        // Volley's default getBody encodes getParams as url-encoded form data, which matches this
        // header.
        addHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    public void addPayload(Map<String, String> params) {
        if (params != null) {
            this.params = params;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
}
