package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One review from the JSON response; parcelled field by field.
 */
public class Review implements Parcelable {

    @SerializedName("Title")
    private String title = "";
    @SerializedName("ReviewText")
    private String reviewText = "";
    @SerializedName("NumComments")
    private Integer numComments = 0;
    @SerializedName("Rating")
    private String rating = "";
    @SerializedName("UserNickname")
    private String userNickname = "";
    @SerializedName("UserLocation")
    private String userLocation = "";
    @SerializedName("SubmissionTime")
    private String submissionTime = "";
    @SerializedName("NumPositiveFeedbacks")
    private int numberOfPositiveFeedbacks = 0;

    public int getNumberOfPositiveFeedbacks() {
        return numberOfPositiveFeedbacks;
    }

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }


    public Integer getNumComments() {
        return numComments;
    }

    public String getRating() {
        return rating;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getSubmissionTime() {
        return submissionTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reads in Review(Parcel); numComments uses writeValue so that
     * null is kept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(reviewText);
        dest.writeValue(numComments);
        dest.writeString(rating);
        dest.writeString(userNickname);
        dest.writeString(userLocation);
        dest.writeString(submissionTime);
        // Primitive int, so writeInt is enough here and readInt reads it back.
        dest.writeInt(numberOfPositiveFeedbacks);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("title", title)
                .append("reviewText", reviewText)
                .append("numComments", numComments)
                .append("rating", rating)
                .append("userNickname", userNickname)
                .append("userLocation", userLocation)
                .append("submissionTime", submissionTime)
                .append("numberOfPositiveFeedbacks", numberOfPositiveFeedbacks)
                .toString();
    }

    public static final Creator<Review> CREATOR = new Creator<Review>() {

        @Override
        public final Review createFromParcel(Parcel source) {
            return new Review(source);
        }

        @Override
        public final Review[] newArray(int size) {
            return new Review[size];
        }
    };

    public Review() {
    }

    /**
     * Reads in the same order writeToParcel wrote the fields; numComments can come back null.
     */
    Review(Parcel in) {
        title = in.readString();
        reviewText = in.readString();
        numComments = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = in.readString();
        userNickname = in.readString();
        userLocation = in.readString();
        submissionTime = in.readString();
        numberOfPositiveFeedbacks = in.readInt();
    }

}
