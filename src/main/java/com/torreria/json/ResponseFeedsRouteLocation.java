package com.torreria.json;

import com.torreria.nav.PILocation;

import java.util.ArrayList;
import java.util.List;

public class ResponseFeedsRouteLocation extends ResponseFeeds {
    /** Response RoutePoints. */
    public ArrayList<PILocation> waypoints;
    /** Response the cached data. */
    public ArrayList<PILocation> cachedData;
    
    /**
     * Exposes the waypoints list, not cachedData, so callers see route points; may be null.
     */
    @Override
    public List<? extends Object> getData() {
        return waypoints;
    }
}
