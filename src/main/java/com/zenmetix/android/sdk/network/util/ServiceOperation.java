/*
 * Fixes BaseOperation's error side to ServiceError, both as the type an error body is parsed into
 * and as the fallback value, so callers choose only the URI, the body type, the event and, for
 * non-GET requests, the method and payload.
 */
package com.zenmetix.android.sdk.network.util;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.ServiceError;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * An operation whose error body is a {@link ServiceError}; an error without a readable body posts
 * an empty ServiceError.
 *
 * @param <S> the type parsed from the response body
 * @param <T> the type the event carries (after the response transformer)
 */
public class ServiceOperation<S, T> extends BaseOperation<S, T, ServiceError, ServiceError> {

    /** A payloadless GET. */
    public ServiceOperation(Uri uri, Type returnType, ServiceEvent<T> event) {
        // Each operation gets its own new ServiceError as the fallback, so no error object is
        // shared between requests.
        super(uri, returnType, ServiceError.class, event, new ServiceError());
    }

    /** A request with the given method and form payload (null for GET and DELETE). */
    public ServiceOperation(Uri uri, HttpMethod httpMethod, Type returnType, ServiceEvent<T> event,
                            Map<String, String> payload) {
        super(uri, httpMethod, payload, returnType, ServiceError.class, event, new ServiceError());
    }
}
