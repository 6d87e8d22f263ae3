package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android's parcel system calls this creator through Answer.CREATOR.
 */
final class AnswerCreator implements Parcelable.Creator<Answer> {

    @Override
    public final Answer createFromParcel(final Parcel in) {
        return new Answer(in);
    }

    @Override
    public final Answer[] newArray(final int size) {
        return new Answer[size];
    }

}
