/*
 * Pairs a service base URI with its API key and builds per-method URIs from them.
 */
package com.torreria.net;

import android.net.Uri;

import com.torreria.net.url.URLBuilder;

/**
 * One web service: its URI and the API key every call of it carries.
 */
public class WebServiceDescriptor {

    private final Uri mServiceUrl;
    private final String mApiKey;

    public WebServiceDescriptor(Uri serviceUrl, String apiKey) {
        mServiceUrl = serviceUrl;
        mApiKey = apiKey;
    }

    /** A builder for service/method with the API key as a query parameter. */
    public Uri.Builder getMethodUriBuilder(String method) {
        // appendEncodedPath takes method as already encoded and appends it under the base path.
        // buildUpon starts a new builder, so the stored URI is unchanged. A null key adds no query
        // parameter.
        Uri.Builder builder = mServiceUrl.buildUpon().appendEncodedPath(method);
        if (mApiKey != null) {
            builder.appendQueryParameter(URLBuilder.KEY_API_KEY, mApiKey);
        }
        return builder;
    }
}
