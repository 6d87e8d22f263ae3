package com.torreria.net.requestor;

import android.util.Log;

import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.GeneralAnalyticsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class GeneralAnalyticsRequestor extends WebserviceRequestor<GeneralAnalyticsURLBuilder, Object> {

    private final static String TAG_JSON = "JSON";

    protected GeneralAnalyticsRequestor(final GeneralAnalyticsURLBuilder analyticsURLBuilder, JSONResponse responseHandler) {
        super(analyticsURLBuilder, responseHandler);
    }

    private static class AnalyticsJSONPOSTRequest {
        public List<GeneralAnalyticsData> data;
    }

    /**
     * Each call posts exactly one record, wrapped in a list under the key "data".
     */
    public void sendAnalyticsInfo(GeneralAnalyticsData data) throws IOException {
        List<GeneralAnalyticsData> dataList = new ArrayList<>();
        dataList.add(data);

        // Generate data post body.
        AnalyticsJSONPOSTRequest obj = new AnalyticsJSONPOSTRequest();
        obj.data = dataList;
        lastPostBody = IOUtils.serializeToJSONString(obj);
        // The URL comes from the builder's current state, and lastPostBody keeps the body after
        // the call.
        HttpURLConnection urlConnection = URL.openConnection();
        IOUtils.executeHttpPostRequest(urlConnection, lastPostBody);

        // The response code is read only when DEBUG logging is enabled, and the built text is not
        // logged.
        if (Log.isLoggable(TAG_JSON, Log.DEBUG)) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlConnection.getURL().toExternalForm()).append("\n");
            builder.append("Response Code -- ");
            builder.append(urlConnection.getResponseCode()).append("\n");
        }
        urlConnection.disconnect();

    }
}
