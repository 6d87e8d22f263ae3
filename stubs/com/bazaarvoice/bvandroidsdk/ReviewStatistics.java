/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk): a product's review
 * statistics as the Conversations service sends them.
 */
package com.bazaarvoice.bvandroidsdk;

import com.google.gson.annotations.SerializedName;

public class ReviewStatistics {

    @SerializedName("TotalReviewCount")
    private Integer totalReviewCount = 0;
    @SerializedName("RecommendedCount")
    private Integer recommendedCount = 0;
    @SerializedName("AverageOverallRating")
    private Float averageOverallRating = 0f;
    @SerializedName("RatingDistribution")
    private RatingDistribution ratingDistribution;

    public Integer getTotalReviewCount() {
        return totalReviewCount;
    }

    public Integer getRecommendedCount() {
        return recommendedCount;
    }

    public Float getAverageOverallRating() {
        return averageOverallRating;
    }

    public RatingDistribution getRatingDistribution() {
        return ratingDistribution;
    }
}
