/*
 * Holds one page of video results as Gson reads them.
 */
package com.zenmetix.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a video search: the videos of the page and how many match in all.
 */
public class VideoSearchResult {

    private int totalResults;
    /**
     * This starts empty, so a page without videos yields an empty list rather than null.
     */
    private List<Video> videos = new ArrayList<>();

    public int getTotalResults() {
        return totalResults;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
