package com.torreria.json;

import com.torreria.feeds.client.model.maps.Venue;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsVenues extends ResponseFeeds {
    /** Response the cached data. */
    public ArrayList<Venue> cachedData;
    /** Response data. */
    public ArrayList<Venue> data;
    
    /**
     * Exposes only the fresh data list, never cachedData; may be null if absent.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
