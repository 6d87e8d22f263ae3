/*
 * Sets a JSON Accept header on a request, executes it through the given client, and turns the
 * reply into a string or null.
 */
package com.torreria.net;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Runs raw JSON requests on an HttpClient and returns the reply body, or null when the request
 * fails or the status is not 2xx.
 */
public class JSONWebRequester implements WebRequester<String> {

    private final HttpClient mClient;

    public JSONWebRequester(HttpClient client) {
        mClient = client;
    }

    @Override
    public String execute(HttpUriRequest request) {
        // setHeader replaces any Accept header already on the request.
        request.setHeader("Accept", "application/json");
        try {
            HttpResponse response = mClient.execute(request);
            int status = response.getStatusLine().getStatusCode();
            // The body is read as UTF-8 before the status is checked, so the entity is consumed
            // even when it is then discarded. Example: a 404 with a body returns null, and a 2xx
            // reply with no entity also returns null.
            String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
            return status >= 200 && status < 300 ? body : null;
        } catch (IOException e) {
            com.torreria.utils.Log.w("JSON", "request " + request.getURI() + " failed: " + e);
            return null;
        }
    }
}
