/*
 * Stand-in for Braintree's BraintreeHttpClient (Braintree core is not served by a registry): posts a JSON
 * body to a URL and fails on an answer other than 2xx.
 */
package com.braintreepayments.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class BraintreeHttpClient {

    /** Posts data to url and returns the answer's body. */
    public String a(Authorization authorization, Configuration configuration, String url, String data)
            throws IOException {
        // This stub ignores authorization and configuration and posts to url exactly as given,
        // while Braintree's client uses them to resolve paths and attach credentials.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
