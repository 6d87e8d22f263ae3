/*
 * One row of the service-locator table as Gson reads it, with every field null when absent.
 * Callers find a service by its name and call its URL with its method.
 */
package com.zenmetix.android.sdk.model;

/**
 * One row of the service-locator table: a service name, its HTTP method and version, and the URL
 * that serves it.
 */
public class Service {

    private String name;
    private String method;
    private String version;
    private String url;

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
