package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

final class HomeProfileCreator
        implements Parcelable.Creator<HomeProfile> {

    @Override
    public final HomeProfile createFromParcel(final Parcel in) {
        // Reads the single JSON string written by HomeProfile.writeToParcel.
        return GsonManager.getInstance().fromJson(in.readString(), HomeProfile.class);
    }

    @Override
    public final HomeProfile[] newArray(final int size) {
        return new HomeProfile[size];
    }
	
}
