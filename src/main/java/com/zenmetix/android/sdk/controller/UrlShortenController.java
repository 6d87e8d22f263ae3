package com.zenmetix.android.sdk.controller;

import com.zenmetix.android.sdk.network.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Object fa√ßade for the UrlShorten REST service.
 *
 */
public class UrlShortenController {

    public enum Parameters {
        // request types
                LONG_URL,
        API_KEY,
        LOGIN;
    }

    public ArrayList<Hashtable<String, String>> parameters = new ArrayList<Hashtable<String,String>>();
    public String requestPath = "";
    public String requestMethod = "";
    public String responseBody = "";

    public ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * The field initializer calls getInstance() before this argument overwrites it.
     */
    public UrlShortenController(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    /**
     * Add a parameter to the list.
     *
     * @param name
     *             Text key of the parameter.
     * @param value
     *             Value of the parameter.
     */
    public final void addParameter(Parameters name, String value) {
        Hashtable<String, String> values = new Hashtable<>();
        values.put("name", name.toString());
        values.put("value", value);
        // add the other bits and pieces.
        if (name.equals(Parameters.LONG_URL)) {
            values.put("type", "url-parameter");
            values.put("remoteName", "longUrl");
            values.put("urlEncode", Boolean.TRUE.toString());
        } else if (name.equals(Parameters.API_KEY)) {
            values.put("type", "url-parameter");
            values.put("remoteName", "apiKey");
            values.put("urlEncode", Boolean.FALSE.toString());
        } else if (name.equals(Parameters.LOGIN)) {
            values.put("type", "url-parameter");
            values.put("remoteName", "login");
            values.put("urlEncode", Boolean.TRUE.toString());
        }
        // Names outside these three branches would be stored with only "name" and "value".
        parameters.add(values);
    }

}
