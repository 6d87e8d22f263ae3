/*
 * Holds one table of service URLs for the whole app. load fetches it through NetworkManager, and
 * its response handler passes it to setServices; from then on every manager's getUri call resolves
 * against it. Calls made before the table arrives throw from getUri. The table swap and the
 * look-ups are synchronized on the shared instance.
 */
package com.zenmetix.android.sdk.network.util;

import android.content.Context;
import android.net.Uri;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.events.business.ServiceLocatorEvent;
import com.zenmetix.android.sdk.model.Service;
import com.zenmetix.android.sdk.model.Services;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.sdk.util.StatefulServices;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Resolves a service name, version and HTTP method to its URL, from the table served at the
 * service-locator URL: prefs "service_locator_url" (the environment picker's setting), else the
 * first of R.array.environment_urls. Table keys are "name:METHOD:version".
 */
public class ServiceLocator extends StatefulServices {

    public static final String PREFS_NAME = "prefs";
    public static final String PREF_SERVICE_LOCATOR_URL = "service_locator_url";
    private static final String OP_TAG_SERVICE_LOCATOR = "SERVICE_LOCATOR";

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    @StateUtils.InstanceState
    private HashMap<String, String> urls = new HashMap<>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** The URL of the service-locator table for this install. */
    public static String getServiceLocatorUrl(Context context) {
        String url = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PREF_SERVICE_LOCATOR_URL, "");
        if (StringUtils.isBlank(url)) {
            // A blank preference, including whitespace only, falls back to the first configured
            // environment, so the picker's setting wins only when it has text.
            url = context.getResources().getStringArray(R.array.environment_urls)[0];
        }
        return url;
    }

    /**
     * Loads the table; a ServiceLocatorEvent is posted when it has arrived (or failed).
     */
    public void load(Context context) {
        SimpleServiceOperation<Services> operation = new SimpleServiceOperation<>(
                Uri.parse(getServiceLocatorUrl(context)), Services.class, new ServiceLocatorEvent());
        // The tag lets NetworkManager.cancel drop a load that is still in flight.
        operation.setRequestTag(OP_TAG_SERVICE_LOCATOR);
        operation.setResponseHandler(new BaseOperation.ResponseHandler<Services>() {
            @Override
            public void handleResponse(Services data) {
                setServices(data);
            }
        });
        NetworkManager.enqueue(operation);
    }

    public synchronized void setServices(Services services) {
        // A fresh map is filled and then swapped in, so readers never see a half-built table. A
        // duplicate key keeps the later service's URL, and entries missing from the new list are
        // dropped.
        HashMap<String, String> table = new HashMap<>();
        for (Service service : services.getServices()) {
            table.put(key(service.getName(), service.getMethod(), service.getVersion()), service.getUrl());
        }
        urls = table;
    }

    public synchronized boolean isLoaded() {
        // An empty list from the server also counts as not loaded.
        return !urls.isEmpty();
    }

    /**
     * The URL of a service. A null method takes the service's entry of that version whatever its
     * method. An unknown service is an error of the caller or of the table.
     */
    public synchronized Uri getUri(String name, String version, HttpMethod method) {
        String url = null;
        if (method != null) {
            url = urls.get(key(name, method.name(), version));
        } else {
            // With no method given, the methods are tried in enum order (GET, POST, PUT, DELETE),
            // and the first URL found is kept.
            for (HttpMethod any : HttpMethod.values()) {
                url = (url != null) ? url : urls.get(key(name, any.name(), version));
            }
        }
        if (url == null) {
            // The message names the missing key, as in No service productDetails:GET:v1_0, and
            // notes when the table is still empty.
            throw new IllegalArgumentException("No service " + key(name, method == null ? "*" : method.name(), version)
                    + (urls.isEmpty() ? " (service locator table not loaded)" : ""));
        }
        return Uri.parse(url);
    }

    /** The URL of a service by its key "name:METHOD:version". */
    public String getUrl(String serviceKey) {
        // The limit of -1 keeps a trailing empty version, so name:GET: finds the same entry as a
        // null version. Fewer than three parts, or a method name that is not a constant, throws.
        String[] parts = serviceKey.split(":", -1);
        return getUri(parts[0], parts[2], HttpMethod.valueOf(parts[1])).toString();
    }

    private static String key(String name, String method, String version) {
        // A null version is stored and looked up as empty text, so both resolve to the same entry.
        return name + ":" + method + ":" + (version == null ? "" : version);
    }
}
