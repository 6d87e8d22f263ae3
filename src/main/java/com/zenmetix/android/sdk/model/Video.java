/*
 * A video returned by a video search, filled by Gson and parcelled as JSON through GsonParcelable.
 * Text fields default to empty. The duration and view count default to zero when the JSON lacks
 * them.
 */
package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

/**
 * One video of a video search: its id on the video site, texts, thumbnail, average rating (as
 * text), duration in seconds and view count.
 */
public class Video extends GsonParcelable {

    private String id = "";
    private String title = "";
    private String description = "";
    private String thumbnail = "";
    /**
     * The rating is kept as the text the service sent, so callers must parse it before comparing
     * or averaging.
     */
    private String rating = "";
    private int duration;
    private int viewCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getRating() {
        return rating;
    }

    public int getDuration() {
        return duration;
    }

    public int getViewCount() {
        return viewCount;
    }

    public static final Parcelable.Creator<Video> CREATOR = GsonParcelable.creator(Video.class);
}
