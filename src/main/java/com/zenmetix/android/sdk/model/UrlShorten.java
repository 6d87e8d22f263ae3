package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.util.ExceptionHelper;
import com.zenmetix.android.sdk.util.HttpGetHelper;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model of a URL-shortening result; every string field starts as "" so unset values read as empty
 * rather than null.
 */
public class UrlShorten {
    private final static String TAG = UrlShorten.class.getSimpleName();

    /**
     * These keys serve both as the Gson names and as the keys read by getObjectFromJson, so
     * renaming one changes both.
     */
    private static final String PARAMETER_NAME_GLOBAL_HASH = "global_hash";
    private static final String PARAMETER_NAME_HASH = "hash";
    private static final String PARAMETER_NAME_LONG_URL = "long_url";
    private static final String PARAMETER_NAME_NEW_HASH = "new_hash";
    private static final String PARAMETER_NAME_URL = "url";

    @SerializedName(PARAMETER_NAME_GLOBAL_HASH)
    private String globalHash = "";

    @SerializedName(PARAMETER_NAME_HASH)
    private String hash = "";

    @SerializedName(PARAMETER_NAME_LONG_URL)
    private String longUrl = "";

    @SerializedName(PARAMETER_NAME_NEW_HASH)
    private String newHash = "";

    @SerializedName(PARAMETER_NAME_URL)
    private String url = "";

    public void setGlobalHash(String globalHash) {
        this.globalHash = globalHash;
    }

    public String getGlobalHash() {
        return globalHash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setNewHash(String newHash) {
        this.newHash = newHash;
    }

    public String getNewHash() {
        return newHash;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Fetches the url and parses its "data" object; any failure is logged and an empty instance
     * returned, so callers never get null.
     */
    public static UrlShorten read(String url, Hashtable<String, String> metaData) {
        UrlShorten urlShorten;
        try {
            HttpGetHelper httpGetHelper = new HttpGetHelper();
            // The returned map carries the body under "JsonResponse" plus the HTTP code and
            // phrase.
            Map response = httpGetHelper.doServiceCall(url, "Accept", "application/json");
            String jsonResponse = (String) response.get("JsonResponse");
            ((Hashtable) metaData).put("HttpResponseCode", response.get("HttpResponseCode"));
            ((Hashtable) metaData).put("HttpResponsePhrase", response.get("HttpResponsePhrase"));
            // metaData is filled before parsing, so the caller still sees the raw response and
            // status when the JSON is bad.
            metaData.put("JsonResponse", jsonResponse);
            JSONObject jsonObject = new JSONObject(jsonResponse);
            urlShorten = getObjectFromJson(jsonObject, "data");
        } catch (Exception ex) {
            Log.w(TAG + ".read", ex.getMessage());
            urlShorten = new UrlShorten();
        }
        return urlShorten;
    }

    /**
     * A blank jsonArrayName means jsonData is itself an array; otherwise the array is taken from
     * that key of an object.
     */
    public static List<UrlShorten> getArrayFromJson(String jsonData, String jsonArrayName) {
        List<UrlShorten> urlShortenList = new ArrayList<UrlShorten>();
        try {
            JSONArray jsonArray;
            if ((jsonArrayName != null) && (jsonArrayName.length() > 0)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                jsonArray = JsonProcessor.getJsonArray(jsonObject, jsonArrayName);
            } else {
                jsonArray = new JSONArray(jsonData);
            }
            String className = UrlShorten.class.getName();
            Log.i(className, "Number of entries " + jsonArray.length());
            // An exception partway through stops the loop, and the list keeps the entries added so
            // far.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                UrlShorten urlShorten = getObjectFromJson(jsonObject, "");
                urlShortenList.add(urlShorten);
            }
        } catch (Exception ex) {
            Log.v(TAG, ex, ExceptionHelper.writeExceptionTraceElement(ex));
        }
        return urlShortenList;
    }

    /**
     * A non-empty jsonObjectName first moves into that child object. On an exception, fields set
     * before it keep their values and later ones stay "".
     */
    public static UrlShorten getObjectFromJson(JSONObject jsonObject, String jsonObjectName) {
        UrlShorten urlShorten = new UrlShorten();
        try {
            if ((jsonObjectName != null) && (jsonObjectName.length() > 0)) {
                jsonObject = JsonProcessor.getJsonObject(jsonObject, jsonObjectName);
            }
            urlShorten.setGlobalHash(JsonProcessor.getStringFromJson(jsonObject, PARAMETER_NAME_GLOBAL_HASH));
            urlShorten.setHash(JsonProcessor.getStringFromJson(jsonObject, PARAMETER_NAME_HASH));
            urlShorten.setLongUrl(JsonProcessor.getStringFromJson(jsonObject, PARAMETER_NAME_LONG_URL));
            urlShorten.setNewHash(JsonProcessor.getStringFromJson(jsonObject, PARAMETER_NAME_NEW_HASH));
            urlShorten.setUrl(JsonProcessor.getStringFromJson(jsonObject, PARAMETER_NAME_URL));
        } catch (Exception ex) {
            Log.v(TAG, ex, ExceptionHelper.writeExceptionTraceElement(ex));
        }
        return urlShorten;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("globalHash", this.globalHash)
                .append(PARAMETER_NAME_HASH, this.hash)
                .append("longUrl", this.longUrl)
                .append("newHash", this.newHash)
                .append(PARAMETER_NAME_URL, this.url)
                .toString();
    }
}
