package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A text note (of a list item or the quick list).
 * Parcelled as its Gson JSON.
 */
public class Note implements GetTimestamp, Parcelable {

    private String text = "";
    private String timestamp = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return GsonManager.getInstance().fromJson(in.readString(), Note.class);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
