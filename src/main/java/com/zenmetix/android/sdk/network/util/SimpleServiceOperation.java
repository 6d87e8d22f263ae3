package com.zenmetix.android.sdk.network.util;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base class for service operations.
 *
 * @param <T> the type of the object that will
 * be returned on completion.
 */
public class SimpleServiceOperation<T> extends ServiceOperation<T, T> {


    /**
     * The response type and the result type are the same T, so the parsed body is what the event
     * delivers.
     */
    public SimpleServiceOperation(Uri uri, Type returnType, ServiceEvent<T> event) {
        super(uri, returnType, event);
    }

    /**
     * Same as above, but with an explicit HTTP method and the form payload to send with the request.
     */
    public SimpleServiceOperation(Uri uri, HttpMethod httpMethod, Type returnType, ServiceEvent<T> event, Map<String, String> payload) {
        super(uri, httpMethod, returnType, event, payload);
    }
}
