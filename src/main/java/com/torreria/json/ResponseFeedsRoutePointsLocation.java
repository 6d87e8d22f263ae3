package com.torreria.json;

import com.torreria.nav.ResponsePointsDirections;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsRoutePointsLocation extends ResponseFeeds {
    /** Response RoutePoints. */
    public ArrayList<ResponsePointsDirections> data;
    /** Response the cached data. */
    public ArrayList<ResponsePointsDirections> cachedData;
    
    /**
     * Exposes only the data list of directions, never cachedData; may be null if absent.
     */
    @Override
    public List<? extends Object> getData() {
        return data;
    }
}
