package com.zenmetix.android.sdk.network.util;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenmetix.android.sdk.util.GsonManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * GsonRequest is a JSON request that performs an HTTP request and then converts the result to T (the expected POJO).
 *
 * @param <T> the POJO to be returned in the {@link com.android.volley.Response} callbacks.
 */
public abstract class GsonRequest<T> extends Request<T> {
    /**
     * A single Gson instance shared by all requests for response parsing.
     */
    private static final Gson gson = GsonManager.getInstance();

    private final Map<String, String> headers = new HashMap<String, String>();
    private Priority priority = Priority.NORMAL;
    protected Type type;
    private final Response.Listener<T> listener;
    /**
     * When set, it is returned as the response's cache entry in place of one parsed from headers,
     * with its data replaced by the new body.
     */
    public Cache.Entry cacheEntry;
    public String charSetName;

    /**
     * Make a request and return a T.
     *
     * @param method        the HTTP method.
     * @param url           the URL of the resource to be retrieved.
     * @param type          a Type representaion of the expected POJO.
     * @param listener      the listener for handling the successfully parsed object.
     * @param errorListener the listener for handling user level errors.
     * @param charSetName   the character set being used for this URL.
     */
    public GsonRequest(final int method, final String url, final Type type,
        final Response.Listener<T> listener, final Response.ErrorListener errorListener, String charSetName) {
        super(method, url, errorListener);
        this.type = type;
        this.listener = listener;
        this.charSetName = charSetName;
    }

    @Override
    public Request<?> setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
        return this;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public final void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Returns the live mutable map; later addHeader calls change what is sent.
        return headers;
    }

    @Override
    protected void deliverResponse(final T response) {
        listener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(final NetworkResponse response) {
        Response<T> result;
        try {
            if (charSetName == null) {
                // Stores the parsed charset, so a reused request keeps the first response's
                // charset.
                charSetName = HttpHeaderParser.parseCharset(response.headers);
            }
            String json = new String(response.data, charSetName);
            // Only encoding and syntax errors become ParseError; other runtime exceptions
            // propagate to Volley.
            T pojo = gson.fromJson(json, type);
            if (cacheEntry != null) {
                cacheEntry.data = response.data;
            }
            result = Response.success(pojo,
                (cacheEntry != null) ? cacheEntry : HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }

    public Request getVolleyRequest() {
        return this;
    }
}
