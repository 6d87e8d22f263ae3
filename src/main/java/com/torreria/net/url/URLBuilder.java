/*
 * Holds the path and an ordered query map that subclasses fill in onPrepareURL; build runs that
 * hook every time, then joins the endpoint's base URI from ServiceSearchDescriptor, the qualifiers
 * and the parameters into a Uri. openConnection and toString both go through build, so each
 * re-runs onPrepareURL and throws whatever it throws.
 */
package com.torreria.net.url;

import android.location.Location;
import android.net.Uri;

import com.torreria.common.CommonVenueID;
import com.torreria.location.geofence.VenueProximityHelper;
import com.torreria.net.EndpointType;
import com.torreria.net.ServiceSearchDescriptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the URL of one endpoint call: base URI, service and endpoint (with the API key), then the
 * qualifiers path and the query parameters that {@link #onPrepareURL()} sets.
 */
public abstract class URLBuilder {

    public static final String KEY_API_KEY = "apiKey";
    public static final String KEY_DEV_ID = "devId";

    /** Set when the SDK is initialised; file downloads put them in the query string. */
    public static String apiKey;
    public static String devId;

    /**
     * Insertion ordered, so the query string keeps the order in which keys were first put; entries
     * persist across builds until removed.
     */
    public final Map<String, String> parameters = new LinkedHashMap<String, String>();

    private final EndpointType mEndpointType;
    private String mQualifiers;

    public URLBuilder(EndpointType endpointType, String qualifiers) {
        mEndpointType = endpointType;
        mQualifiers = qualifiers;
    }

    /** Sets the qualifiers and parameters of this call; runs before each build. */
    public abstract void onPrepareURL();

    public void setQualifiers(String qualifiers) {
        mQualifiers = qualifiers;
    }

    /** Puts value under key, or removes key when value is null. */
    public void setParameterOrClear(String key, Object value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, String.valueOf(value));
        }
    }

    /** Adds the last location fix, proximity state and closest venue, when proximity is running. */
    public void addProximityDataIfAvailable() {
        // Without a running proximity helper nothing is added or removed.
        if (!VenueProximityHelper.isInitialized()) {
            return;
        }
        VenueProximityHelper helper = VenueProximityHelper.getInstance();
        Location fix = helper.getLastLocationFix();
        // lat, lng, accuracy and closestVenue are only ever put here, so when the fix or closest
        // venue is absent any earlier value stays; proximity alone is removed when null.
        if (fix != null) {
            parameters.put("lat", String.valueOf(fix.getLatitude()));
            parameters.put("lng", String.valueOf(fix.getLongitude()));
            parameters.put("accuracy", String.valueOf(fix.getAccuracy()));
        }
        setParameterOrClear("proximity", helper.getLastProximityState());
        CommonVenueID closest = helper.getClosestVenueID();
        if (closest != null && closest.venueUUID != null && !closest.venueUUID.isEmpty()) {
            parameters.put("closestVenue", closest.venueUUID);
        }
    }

    public Uri build() {
        onPrepareURL();
        Uri.Builder builder = ServiceSearchDescriptor.getUriBuilder(mEndpointType);
        // A null or empty qualifiers string adds no path, leaving the endpoint's base URI.
        if (mQualifiers != null && mQualifiers.length() > 0) {
            builder.appendEncodedPath(mQualifiers);
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // appendQueryParameter encodes each key and value, unlike the qualifiers path, which
            // goes in as given.
            builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return builder.build();
    }

    public HttpURLConnection openConnection() throws IOException {
        return (HttpURLConnection) new URL(build().toString()).openConnection();
    }

    @Override
    public String toString() {
        return build().toString();
    }
}
