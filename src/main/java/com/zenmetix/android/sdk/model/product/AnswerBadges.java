package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Wraps the "Badge" list in an object to mirror the JSON nesting; Answer exposes only the list.
 */
class AnswerBadges implements Parcelable {

    /**
     * By default this is an immutable empty list, so callers must not add to it unless it was
     * replaced by parsing or unparcelling.
     */
    @SerializedName("Badge")
    List<Badge> badgeList = Collections.emptyList();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Badge elements are written without class names, so reading needs Badge.CREATOR.
        out.writeTypedList(badgeList);
    }

    public static final Parcelable.Creator<AnswerBadges> CREATOR = new AnswerBadgesCreator();

    public AnswerBadges() {

    }

    AnswerBadges(Parcel parcel) {
        // readTypedList adds to the list, so it needs a mutable one
        badgeList = new ArrayList<Badge>();
        parcel.readTypedList(badgeList,
                Badge.CREATOR);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("badgeList", badgeList).toString();
    }
}
