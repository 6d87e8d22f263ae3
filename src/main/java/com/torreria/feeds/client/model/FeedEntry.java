package com.torreria.feeds.client.model;

import com.torreria.lang.Copyable;
import com.torreria.net.requestor.WebserviceEntity;

/**
 * Fields are public and mutable; copy overwrites every field from the source, so a copy shares the
 * source's string references but owns its primitive values.
 */
public class FeedEntry implements Copyable<FeedEntry>, WebserviceEntity {
    
    /**
     * An action performed by the server
     */
    public enum ServerAction {
        CREATED,
        MODIFIED,
        DELETED
    }
    
    public ServerAction serverAction;
    public String id;
    public long modifiedDate;
    public long createdDate;
    public String eTag;
    public String name;
    
    public FeedEntry() {}
    
    /**
     * Copy constructor; the argument must not be null, since copy reads its fields directly.
     */
    public FeedEntry(FeedEntry feedEntry) {
        copy(feedEntry);
    }
    
    @Override
    public void copy(FeedEntry feedEntry) {
        this.serverAction = feedEntry.serverAction;
        this.id = feedEntry.id;
        this.modifiedDate = feedEntry.modifiedDate;
        this.createdDate = feedEntry.createdDate;
        this.eTag = feedEntry.eTag;
        this.name = feedEntry.name;
    }
}
