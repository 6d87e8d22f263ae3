package com.torreria.feeds.client.model;

import com.torreria.lang.Copyable;

/**
 * Plain holder whose copy overwrites all three fields from the argument; a null argument throws.
 */
public class FeedLink implements Copyable<FeedLink> {
    public String type;
    public String uri;
    public String eTag;
    
    @Override
    public void copy(FeedLink feedLink) {
        this.type = feedLink.type;
        this.uri = feedLink.uri;
        this.eTag = feedLink.eTag;
    }
}
