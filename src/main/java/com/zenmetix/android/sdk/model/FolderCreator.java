package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

final class FolderCreator implements Parcelable.Creator<Folder> {

    @Override
    public final Folder createFromParcel(final Parcel in) {
        // Reads the single JSON string written by Folder.writeToParcel.
        return GsonManager.getInstance().fromJson(in.readString(), Folder.class);
    }

    @Override
    public final Folder[] newArray(final int size) {
        return new Folder[size];
    }

}
