/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk): how many reviews
 * gave each number of stars.
 */
package com.bazaarvoice.bvandroidsdk;

import com.google.gson.annotations.SerializedName;

public class RatingDistribution {

    @SerializedName("5")
    private int fiveStarCount;
    @SerializedName("4")
    private int fourStarCount;
    @SerializedName("3")
    private int threeStarCount;
    @SerializedName("2")
    private int twoStarCount;
    @SerializedName("1")
    private int oneStarCount;

    public int getFiveStarCount() {
        return fiveStarCount;
    }

    public int getFourStarCount() {
        return fourStarCount;
    }

    public int getThreeStarCount() {
        return threeStarCount;
    }

    public int getTwoStarCount() {
        return twoStarCount;
    }

    public int getOneStarCount() {
        return oneStarCount;
    }
}
