package com.torreria.json;

import com.torreria.feeds.client.model.maps.Zone;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsZones extends ResponseFeeds {
    /** Response the cached data. */
    public ArrayList<Zone> cachedData;
    /** Response data. */
    public ArrayList<Zone> data;
    
    /**
     * Exposes only the fresh data list, never cachedData; may be null if absent.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
