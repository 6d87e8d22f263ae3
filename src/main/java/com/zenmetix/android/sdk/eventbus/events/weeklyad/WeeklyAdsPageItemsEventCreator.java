package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Raw Creator: it returns Object, so callers cast the result to WeeklyAdsPageItemsEvent.
 */
final class WeeklyAdsPageItemsEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        // Must read the single JSON string written by writeToParcel, in that order.
        return GsonManager.getInstance().fromJson(in.readString(), WeeklyAdsPageItemsEvent.class);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new WeeklyAdsPageItemsEvent[size];
    }

}
