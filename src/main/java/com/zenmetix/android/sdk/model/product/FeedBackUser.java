package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Represents a user who gave feedback, for example to an {@link Answer}
 *
 */

public class FeedBackUser implements Parcelable {

    @SerializedName("ContributorRank")
    private String contributorRank = "";
    @SerializedName("SubmissionTime")
    private String submissionTime = "";
    @SerializedName("id")
    private String userId = "";

    public FeedBackUser() {

    }

    public String getContributorRank() {
        return contributorRank;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings are written in field order, and the parcel constructor must read them back
     * in this same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(contributorRank);
        out.writeString(submissionTime);
        out.writeString(userId);
    }

    public static final Parcelable.Creator<FeedBackUser> CREATOR = new FeedBackUserCreator();

    /**
     * Reads fields in the order writeToParcel wrote them: contributorRank, then submissionTime,
     * then userId.
     */
    FeedBackUser(Parcel parcel) {
        this.contributorRank = parcel.readString();
        this.submissionTime = parcel.readString();
        this.userId = parcel.readString();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("contributorRank", contributorRank)
                .append("submissionTime", submissionTime).append("userId", userId).toString();
    }
}
