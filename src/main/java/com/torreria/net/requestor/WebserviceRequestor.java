/*
 * Base class that sends a request built by its URL builder and turns the JSON reply into a list of
 * entries. Both fetch variants open a connection, run a GET or POST through IOUtils, and parse the
 * text with one shared Gson into the runtime class of the prototype given at construction. They
 * then disconnect and record timing. The last reply, POST body and timings live on the instance
 * and are overwritten by each fetch, so concurrent fetches on one instance overwrite each other's
 * state.
 */
package com.torreria.net.requestor;

import com.google.gson.Gson;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.URLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the web service requestors: builds the call from its URL builder, sends it and parses the
 * JSON reply into the response type it was made with; the entries are that response's data.
 *
 * @param <U> the URL builder of the endpoint
 * @param <E> the entry type of the reply
 */
public abstract class WebserviceRequestor<U extends URLBuilder, E> {

    private static final Gson GSON = new Gson();

    /** The URL builder; callers set its fields before fetching. */
    public final U URL;

    /**
     * Only its class is used, as the Gson target type; its field values are never read here.
     */
    private final JSONResponse mResponseHandler;
    private JSONResponse mResponse;

    /** Body of the last POST, time the last request started and how long it took (ms). */
    public String lastPostBody;
    public long lastNetworkDate;
    public long lastNetworkDuration;

    WebserviceRequestor(U url, JSONResponse responseHandler) {
        URL = url;
        mResponseHandler = responseHandler;
    }

    /** The last parsed reply, or null before the first one. */
    public JSONResponse getResponse() {
        return mResponse;
    }

    @SuppressWarnings("unchecked")
    public List<E> parseResponse(String json) {
        // Gson returns null for a null or empty string. mResponse then becomes null and an empty
        // list comes back.
        mResponse = GSON.fromJson(json, mResponseHandler.getClass());
        List<? extends Object> data = mResponse == null ? null : mResponse.getData();
        // The cast is unchecked: entries are whatever type Gson built for the reply class, with no
        // check against E.
        return data == null ? new ArrayList<E>() : (List<E>) data;
    }

    public List<E> parseResponse(HttpURLConnection connection) throws IOException {
        return parseResponse(IOUtils.readResponse(connection));
    }

    /** GETs the endpoint and returns the reply's entries. */
    public List<E> fetchAll() throws IOException {
        // The start time is taken before the connection opens, so the duration covers connecting,
        // sending, reading and parsing.
        lastNetworkDate = System.currentTimeMillis();
        HttpURLConnection connection = URL.openConnection();
        try {
            return parseResponse(IOUtils.executeHttpRequest(connection, "GET"));
        } finally {
            // The disconnect and the duration both run in finally, so a failed request still
            // records its time before the exception propagates.
            connection.disconnect();
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }
    }

    /** POSTs postBody as JSON to the endpoint and returns the reply's entries. */
    public List<E> fetchAll(Object postBody) throws IOException {
        lastNetworkDate = System.currentTimeMillis();
        // Serialized before connecting, and kept even if the request then fails.
        lastPostBody = IOUtils.serializeToJSONString(postBody);
        HttpURLConnection connection = URL.openConnection();
        try {
            return parseResponse(IOUtils.executeHttpPostRequest(connection, lastPostBody));
        } finally {
            connection.disconnect();
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }
    }

    /**
     * POSTs the cached entries' modified dates (id to time); the reply's cachedData holds those
     * changed since, and its data the entries to add.
     */
    public List<E> updateCacheOnly(Map<String, Long> cachedModifiedDates) throws IOException {
        // Uses the same serialization and POST path as fetchAll(Object); the map is the request
        // body.
        return fetchAll(cachedModifiedDates);
    }
}
