package com.zenmetix.android.sdk.network.util;

import com.android.volley.Request;

import java.util.Map;

/**
 * Request-side operations shared by the Volley request wrappers.
 */
public interface BaseRequest {

    void addHeader(String key, String value);
    
    Request setTag(Object requestTag);

    void cancel();
    
    Request getVolleyRequest();

    void addPayload(Map<String, String> params);
}
