/*
 * A note's text and its timestamp string, filled by Gson and parcelled as JSON through
 * GsonParcelable. Both default to empty.
 */
package com.zenmetix.android.sdk.model;

import android.os.Parcelable;

/**
 * A text note (of a list item or the quick list).
 */
public class Note extends GsonParcelable implements GetTimestamp {

    private String text = "";
    private String timestamp = "";

    public String getText() {
        return text;
    }

    /**
     * The timestamp has no setter, so editing the text leaves it as loaded.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public static final Parcelable.Creator<Note> CREATOR = GsonParcelable.creator(Note.class);
}
