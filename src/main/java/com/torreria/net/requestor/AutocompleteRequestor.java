package com.torreria.net.requestor;

import android.util.Log;

import com.torreria.json.JSONResponse;
import com.torreria.products.AutocompleteURLBuilder;
import com.torreria.products.SearchAnalyticsData;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteRequestor extends WebserviceRequestor<AutocompleteURLBuilder, String> {

    private static final String TAG_JSON = "JSON";

    AutocompleteRequestor(final AutocompleteURLBuilder autocompleteURLBuilder, JSONResponse responseHandler) {
        super(autocompleteURLBuilder, responseHandler);
    }

    public List<String> fetchSuggestions() throws IOException {
        List<String> resultsList;
        //this will be used to determine the timing of an autocomplete request
        lastNetworkDate = System.currentTimeMillis();
        try {
            HttpURLConnection urlConnection = URL.openConnection();
            String result = IOUtils.executeHttpRequest(urlConnection, "GET");
            resultsList = parseResponse(result);
            // Reached only when parsing succeeds; an exception skips this disconnect, while the
            // finally block still records the duration.
            urlConnection.disconnect();
        } finally {
            //save the duration of the last network request
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }

        return resultsList;
    }
    private static class AnalyticsJSONPOSTRequest {
        public List<SearchAnalyticsData> data;
    }
    public void sendAnalyticsInfo(SearchAnalyticsData data) throws IOException {
        // The analytics qualifier is set on the shared URL builder for this POST only; it is
        // cleared once the connection is opened, so a later fetchSuggestions asks for suggestions.
        URL.setQualifiers("analytics");
        List<SearchAnalyticsData> dataList = new ArrayList<>();
        dataList.add(data);
        // Generate data post body.
        AnalyticsJSONPOSTRequest obj = new AnalyticsJSONPOSTRequest();
        obj.data = dataList;
        // The body is a single-element data array, and it is kept in lastPostBody after the call.
        lastPostBody = IOUtils.serializeToJSONString(obj);
        HttpURLConnection urlConnection = URL.openConnection();
        URL.setQualifiers(null);
        IOUtils.executeHttpPostRequest(urlConnection, lastPostBody);

        // The log text is built only when DEBUG logging is on for the JSON tag, and it is never
        // written out.
        if (Log.isLoggable(TAG_JSON, Log.DEBUG)) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlConnection.getURL().toExternalForm()).append("\n");
            builder.append("AutocompleteAnalytics Response Code -- ");
            builder.append(urlConnection.getResponseCode()).append("\n");
        }
        urlConnection.disconnect();
    }
}
