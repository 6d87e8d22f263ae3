package com.torreria.json;

import com.torreria.feeds.client.model.maps.ZoneImage;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsZoneImages extends ResponseFeeds {
    /** Response the cached data. */
    public ArrayList<ZoneImage> cachedData;
    /** Response data. */
    public ArrayList<ZoneImage> data;
    
    /**
     * Exposes only the fresh data list, never cachedData; may be null if absent.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
