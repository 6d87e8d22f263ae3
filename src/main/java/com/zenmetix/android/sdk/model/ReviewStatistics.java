package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Review statistics; fields are package-private so the nested response types can fill them.
 */
public class ReviewStatistics implements Parcelable {

    @SerializedName("NotRecommendedCount")
    Integer numberOfNotRecommended = 0;
    @SerializedName("RecommendedCount")
    Integer numberOfRecommendations = 0;
    @SerializedName("RatingsOnlyReviewCount")
    Integer ratingsOnlyCount = 0;
    @SerializedName("AverageOverallRating")
    String averageRating = "";

    public Integer getNumberOfNotRecommended() {
        return numberOfNotRecommended;
    }

    public Integer getNumberOfRecommendations() {
        return numberOfRecommendations;
    }

    public Integer getRatingsOnlyCount() {
        return ratingsOnlyCount;
    }

    public String getAverageRating() {
        return averageRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counts go through writeValue so null Integers from JSON survive; the order must match
     * ReviewStatistics(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.numberOfNotRecommended);
        dest.writeValue(this.numberOfRecommendations);
        dest.writeValue(this.ratingsOnlyCount);
        dest.writeString(this.averageRating);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("numberOfNotRecommended", numberOfNotRecommended)
                .append("numberOfRecommendations", numberOfRecommendations)
                .append("ratingsOnlyCount", ratingsOnlyCount)
                .append("averageRating", averageRating)
                .toString();
    }

    public static final Creator<ReviewStatistics> CREATOR = new Creator<ReviewStatistics>() {

        @Override
        public final ReviewStatistics createFromParcel(Parcel source) {
            return new ReviewStatistics(source);
        }

        @Override
        public final ReviewStatistics[] newArray(int size) {
            return new ReviewStatistics[size];
        }
    };

    public ReviewStatistics() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    ReviewStatistics(Parcel in) {
        numberOfNotRecommended = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfRecommendations = (Integer) in.readValue(Integer.class.getClassLoader());
        ratingsOnlyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        averageRating = in.readString();
    }

}
