package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel system calls this creator through AnswerBadges.CREATOR when an AnswerBadges is
 * unparcelled.
 */
final class AnswerBadgesCreator implements Parcelable.Creator<AnswerBadges> {

    @Override
    public final AnswerBadges createFromParcel(final Parcel in) {
        return new AnswerBadges(in);
    }

    @Override
    public final AnswerBadges[] newArray(final int size) {
        return new AnswerBadges[size];
    }

}
