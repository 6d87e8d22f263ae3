/*
 * ServiceLocator keys its table by the constant's name(), as GET in productDetails:GET:v1_0, while
 * the stored int is the method value Volley's Request expects.
 */
package com.zenmetix.android.sdk.network.util;

import com.android.volley.Request;

/**
 * HTTP methods the service operations use, each mapped to Volley's method constant.
 */
public enum HttpMethod {
    GET(Request.Method.GET),
    POST(Request.Method.POST),
    PUT(Request.Method.PUT),
    DELETE(Request.Method.DELETE);

    private final int volleyHttpMethod;

    HttpMethod(int volleyHttpMethod) {
        this.volleyHttpMethod = volleyHttpMethod;
    }

    public int getVolleyHttpMethod() {
        return volleyHttpMethod;
    }
}
