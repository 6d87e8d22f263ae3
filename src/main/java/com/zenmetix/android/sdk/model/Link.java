package com.zenmetix.android.sdk.model;

import com.zenmetix.android.sdk.util.ExceptionHelper;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A link entry with a type, a URI and an entity tag.
 * 
 */
public class Link {

    private static final String TAG = Link.class.getSimpleName();

    private String type;
    private String uri;
    private String eTag;

    public Link() {
        this.type = "";
        this.uri = "";
        this.eTag = "";
    }

    public Link(final String type, final String uri, final String eTag) {
        this.type = type;
        this.uri = uri;
        this.eTag = eTag;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setETag(final String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }

    /**
     * Parse and return the array from the HTTP response JSON.
     * 
     * @param responseJson
     *            a well formed json array, or an object holding the array.
     * @param jsonArrayElement
     *            element holding the array, or empty if the response is the array.
     * @return a Link Array of all values found in the JSONArray.
     */
    public static ArrayList<Link> getArrayFromJson(final String responseJson, final String jsonArrayElement) {
        
        // On any parse error the links parsed so far are returned, and the error is only logged.
        final ArrayList<Link> linksArray = new ArrayList<Link>();

        try {
            JSONArray jsonArray;

            // A null or empty element means the response itself is the array.
            if (jsonArrayElement != null && jsonArrayElement.length() > 0) {

                final JSONObject profilesJsonObject;

                profilesJsonObject = new JSONObject(responseJson);

                jsonArray = JsonProcessor.getJsonArray(profilesJsonObject, jsonArrayElement);

            } else {
                jsonArray = new JSONArray(responseJson);
            }

            Log.i(Link.class.getName(), "Number of entries " + jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {

                // A non-object entry throws and stops the loop, so the later entries are dropped.
                final JSONObject jsonObject = jsonArray.getJSONObject (i);
                // An empty element passed here means the entry object itself holds the link
                // fields.
                final Link link = getObjectFromJson (jsonObject, "");
                linksArray.add(link);
            }

        } catch (Exception e) {
            Log.v(TAG, ExceptionHelper.writeExceptionTraceElement(e));
        }
        return linksArray;
    }

    /**
     * Get a Link object from a JSONObject.
     * 
     * @param jsonObject
     *            the JSON object holding the link.
     * @param jsonArrayElement
     *            element to pull the link child from.
     * @return a Link object found in the JSONObject.
     */
    public static Link getObjectFromJson(final JSONObject jsonObject, final String jsonArrayElement) {

        // If parsing fails, a Link with empty fields is returned instead of null.
        Link link = new Link();

        try {

            JSONObject linkJSonObject = null;
            
            if (jsonArrayElement != null && jsonArrayElement.length() > 0) {

                linkJSonObject = JsonProcessor.getJsonObject(jsonObject, jsonArrayElement);

            } else {
            	
                linkJSonObject = jsonObject;
            }

            // The JSON keys are "type", "uri" and "eTag".
            final String type = JsonProcessor.getStringFromJson(linkJSonObject, "type");
            final String uri = JsonProcessor.getStringFromJson(linkJSonObject, "uri");
            final String eTag = JsonProcessor.getStringFromJson(linkJSonObject, "eTag");

            link = new Link(type, uri, eTag);

        } catch (Exception e) {
            Log.v(TAG, ExceptionHelper.writeExceptionTraceElement(e));
        }
        return link;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("type", type).append("uri", uri).append("eTag", eTag);
        return builder.toString();
    }
}
