package com.torreria.json;

import com.torreria.feeds.client.model.maps.VenueWithDistance;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsVenuesByLocation extends ResponseFeeds {
    /** Response the cached data. */
    public ArrayList<VenueWithDistance> cachedData;
    /** Response data. */
    public ArrayList<VenueWithDistance> data;
    
    /**
     * Exposes only the fresh data list of venues with distance, never cachedData; may be null.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
