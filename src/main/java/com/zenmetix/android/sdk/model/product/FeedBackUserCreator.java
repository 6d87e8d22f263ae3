package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel machinery reaches this creator through FeedBackUser.CREATOR.
 */
final class FeedBackUserCreator implements Parcelable.Creator<FeedBackUser> {

    @Override
    public final FeedBackUser createFromParcel(final Parcel in) {
        return new FeedBackUser(in);
    }

    @Override
    public final FeedBackUser[] newArray(final int size) {
        return new FeedBackUser[size];
    }

}
