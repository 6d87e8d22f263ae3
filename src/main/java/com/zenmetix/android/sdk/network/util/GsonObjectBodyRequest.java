package com.zenmetix.android.sdk.network.util;

import com.android.volley.Response;
import com.zenmetix.android.sdk.util.GsonManager;

import java.lang.reflect.Type;

/**
 * GsonObjectBodyRequest performs a JSON request of type T and sends the result to the supplied listener upon completion.
 *
 * @param <T> the POJO expected as the response.
 */
public class GsonObjectBodyRequest<T> extends GsonRequest<T> {
    private static final String TAG = GsonObjectBodyRequest.class.getSimpleName();
    /**
     * Serialized to JSON on each getBody call, so changes made before sending are included.
     */
    private final Object requestBody;

    /**
     * Create a request to perform a JSON request and return the expected T POJO to the given listener.
     *
     * @param method        the HTTP method.
     * @param url           the destination.
     * @param type          the tpye of POJO expected in response.
     * @param listener      the listener.
     * @param errorListener the listener for errors.
     * @param requestBody   the POJO to be converted to JSON for sending.
     * @param charSetName   the character set being used for this URL.
     */
    public GsonObjectBodyRequest(final int method,
        final String url,
        final Type type,
        final Response.Listener<T> listener,
        final Response.ErrorListener errorListener,
        Object requestBody, String charSetName) {
        super(method, url, type, listener, errorListener, charSetName);
        this.requestBody = requestBody;
        // Set in the constructor; BaseOperation.setRequest adds its own headers afterwards through
        // the same map.
        addHeader("Content-Type", "application/json");
    }

    /**
     * Prepare the request body for sending to the server. This is used when the gson object needs to be sent.
     *
     * @return the POST or PUT body as a byte array.
     */
    @Override
    public byte[] getBody() {
        String postBody = GsonManager.getInstance().toJson(requestBody);
        // Uses the platform default charset, not charSetName.
        return postBody.getBytes();
    }
}
