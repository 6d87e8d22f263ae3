package com.zenmetix.android.sdk.model;

/**
 * Shared fields of the items and files saved to a space; subclasses supply the id, name and image.
 */
public abstract class SpaceObject {

    private String entitySubType = "";
    private String id = "";
    private String note = "";
    private String profileId = "";
    private String addSystemTime = "";
    private String extraLargeUrl = "";

    public String getEntitySubType() {
        return entitySubType;
    }

    public String getId() {
        return id;
    }

    public abstract String getItemId();

    public abstract String getName();

    public String getNote() {
        return note;
    }

    public void setNote( String note ) {
        this.note = note;
    }

    public abstract String getImageUrl();

    public String getProfileId() {
        return profileId;
    }

    public String getAddSystemTime() {
        return addSystemTime;
    }

    public String getExtraLargeUrl() {
        return extraLargeUrl;
    }

}
