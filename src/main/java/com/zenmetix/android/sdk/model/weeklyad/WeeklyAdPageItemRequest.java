package com.zenmetix.android.sdk.model.weeklyad;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenmetix.android.sdk.network.util.GsonRequest;
import com.zenmetix.android.sdk.util.GsonManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Weekly ad page item / hot spot request
 */
public class WeeklyAdPageItemRequest extends GsonRequest<WeeklyAdPageItemsResponse> {

    /**
     * Construct a request for weekly ad page items and hot spots.
     *
     * @param method The HTTP method to use.
     * @param url The URL to fetch the JSON at.
     * @param type Relevant type, for Gson's reflection.
     * @param listener Listener to receive the JSON response.
     * @param errorListener Error listener, or null to ignore errors.
     * @param cacheKey Key passed on to the base request.
     */
    public WeeklyAdPageItemRequest(int method, String url, Type type,
                                   Response.Listener<WeeklyAdPageItemsResponse> listener, Response.ErrorListener errorListener, String cacheKey) {
        super(method, url, type, listener, errorListener,cacheKey);
    }

    /**
     * Expects content.collection to hold page items at index 0 and hot spots at index 1.
     */
    @Override
    public Response<WeeklyAdPageItemsResponse> parseNetworkResponse(NetworkResponse response) {
        Gson gson;
        String json;
        Response<WeeklyAdPageItemsResponse> ret;

        try {
            // Parse page items (with product data) and hot spot areas separately.
            gson = GsonManager.getInstance();

            // The charset is read from the response headers only when none was already set.
            if (charSetName == null) {
                charSetName = HttpHeaderParser.parseCharset(response.headers);
            }
            json = new String(response.data, charSetName);
            JsonParser parser = new JsonParser();

            // A missing key yields null and an absent index throws IndexOutOfBoundsException;
            // neither is caught below, unlike malformed JSON.
            JsonArray array = parser.parse(json).getAsJsonObject().getAsJsonObject("content").getAsJsonArray("collection");
            JsonObject pageItemParent = array.get(0).getAsJsonObject();
            JsonObject hotSpotParent = array.get(1).getAsJsonObject();

            WeeklyAdPageItemsResponse itemResponse = new WeeklyAdPageItemsResponse();
            itemResponse.pageItems = gson.fromJson(pageItemParent.getAsJsonArray("data"),
                    new TypeToken<ArrayList<WeeklyAdPageItem>>() {
                    }.getType());

            itemResponse.hotSpots = gson.fromJson(hotSpotParent.getAsJsonArray("data"),
                    new TypeToken<ArrayList<WeeklyAdHotSpot>>() {
                    }.getType());

            // Stores the raw bytes so that the cache holds the unparsed payload.
            if (cacheEntry != null) {
                cacheEntry.data = response.data;
            }

            // No cache entry goes to Volley, since the second argument is null.
            ret = Response.success(itemResponse, null);
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }
}
