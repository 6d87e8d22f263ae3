package com.torreria.json;

import com.torreria.feeds.client.model.maps.Place;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsPlaces extends ResponseFeeds {
    /** Response the cached data. */
    public ArrayList<Place> cachedData;
    /** Response data. */
    public ArrayList<Place> data;
    
    /**
     * Exposes only the fresh data list, never cachedData; may be null if absent.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
