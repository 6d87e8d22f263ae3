package com.zenmetix.android.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonProcessor {
    private static final String TAG = JsonProcessor.class.getSimpleName();

    public static final String MEDIA_TYPE_JSON = "application/json";
    public static final String PARAMETER_HTTP_RESPONSE_CODE = "HttpResponseCode";
    public static final String PARAMETER_HTTP_RESPONSE_PHRASE = "HttpResponsePhrase";
    public static final String PARAMETER_JSON_DATA = "data";
    public static final String PARAMETER_JSON_RESPONSE = "JsonResponse";

    /**
     * Gets a JSONArray from a json object.
     */
    public static JSONArray getJsonArray(JSONObject json, String paramName) {
        JSONArray resultJsonArray;

        try {
            resultJsonArray = json.getJSONArray(paramName);
        } catch (JSONException je) {
            Log.i(TAG, je.getLocalizedMessage());
            resultJsonArray = new JSONArray();
        }

        return resultJsonArray;
    }

    /**
     * Gets a JSONObject from a json object.
     */
    public static JSONObject getJsonObject(JSONObject json, String paramName) {
        JSONObject resultJsonObject;

        try {
            resultJsonObject = json.getJSONObject(paramName);
        } catch (JSONException je) {
            Log.i(TAG, je.getLocalizedMessage());
            resultJsonObject = new JSONObject();
        }

        return resultJsonObject;
    }

    /**
     * Gets a String from a json object.
     */
    public static String getStringFromJson(JSONObject json, String paramName) {
        String resultString = "";

        try {
            resultString = json.getString(paramName);
        } catch (JSONException je) {
            Log.i(TAG, je.getLocalizedMessage());
        }

        return resultString;
    }
}
