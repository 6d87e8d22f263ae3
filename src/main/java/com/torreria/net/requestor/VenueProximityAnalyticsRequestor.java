package com.torreria.net.requestor;

import android.util.Log;

import com.torreria.json.JSONResponse;
import com.torreria.location.geofence.analytics.VenueProximityAnalyticsData;
import com.torreria.net.url.VenueProximityAnalyticsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A requestor to process Venue Proximity action.
 */
public class VenueProximityAnalyticsRequestor extends WebserviceRequestor<VenueProximityAnalyticsURLBuilder, Object> {

    /**
     * The Constructor.
     */
    protected VenueProximityAnalyticsRequestor(VenueProximityAnalyticsURLBuilder url, JSONResponse jsonResponse) {
        super(url, jsonResponse);
    }

    /**
     * Send the venue proximity analytics data to the service.
     *
     * @param data the analytics data
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void sendAnalyticsInfo(VenueProximityAnalyticsData data) throws IOException {

        // The service takes a list, so a single data item is wrapped as a one-element list under
        // "data".
        List<VenueProximityAnalyticsData> analyticsData = new ArrayList<VenueProximityAnalyticsData>();
        analyticsData.add(data);

        AnalyticsJSONPOSTRequest request = new AnalyticsJSONPOSTRequest();
        request.data = analyticsData;

        lastPostBody = IOUtils.serializeToJSONString(request);

        // send a POST
        HttpURLConnection connection = URL.openConnection();
        // The response body is never parsed, and the status is read only when JSON debug logging
        // is enabled.
        IOUtils.executeHttpPostRequest(connection, lastPostBody);

        // getResponseCode runs only when the "JSON" tag is loggable at DEBUG, so it adds no extra
        // network read otherwise.
        if (Log.isLoggable("JSON", Log.DEBUG)) {
            final URL url = connection.getURL();
            final String path = url.toExternalForm();
            Log.d("JSON", "VenueProximityAnalyticsRequestor Response Code -- " + connection.getResponseCode());
        }
        // If the POST throws, this disconnect is skipped.
        connection.disconnect();
    }

    /**
     * The entity class that gets serialized into the JSON body of the analytics request.
     */
    private class AnalyticsJSONPOSTRequest {

        // the analytics entries to send
        public List<VenueProximityAnalyticsData> data;
    }
}
