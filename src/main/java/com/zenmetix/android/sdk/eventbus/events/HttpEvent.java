/*
 * Carries the outcome of an HTTP call as an Event: data on success, error data on failure, and an
 * optional response code, each set after construction.
 */
package com.zenmetix.android.sdk.eventbus.events;

/**
 * The result of an HTTP operation: the data on success, or the error data (and the response code,
 * when the server answered) on failure.
 *
 * @param <T> the data type
 * @param <V> the error type
 */
public class HttpEvent<T, V> extends Event {

    private T data;
    private V errorData;
    private int responseCode;

    public HttpEvent(EventId id) {
        super(id);
    }

    /**
     * The untyped id goes straight to Event; the EventId constructor is the one not deprecated.
     */
    @Deprecated
    public HttpEvent(Object id) {
        super(id);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public V getErrorData() {
        return errorData;
    }

    public void setErrorData(V errorData) {
        this.errorData = errorData;
    }

    /**
     * Error is decided by errorData alone, so an event with both data and errorData null is not an
     * error.
     */
    public boolean isError() {
        return errorData != null;
    }

    /**
     * The code is 0 until set.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
