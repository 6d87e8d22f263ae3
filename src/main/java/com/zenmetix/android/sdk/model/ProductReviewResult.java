package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Wraps the nested Model/Product/Reviews JSON response and gives null-safe access to it.
 */
public final class ProductReviewResult {

    @SerializedName("Model")
    private Model model = null;

    public final List<Review> getReviews() {
        // Gives an empty list when any level is missing, including when Reviews
        // has no Review array.
        return (model != null && model.product != null && model.product.reviews != null && model.product.reviews.reviewList != null) ? model.product.reviews.reviewList : Collections.<Review>emptyList();
    }

    public final ReviewStatistics getStats() {
        // A fresh zeroed ReviewStatistics stands in for a missing model, product
        // or statistics.
        return (model != null && model.product != null && model.product.reviewStatistics != null) ? model.product.reviewStatistics : new ReviewStatistics();
    }

    public final Integer totalReviews() {
        // Returns 0 when any level is missing; a JSON null numRows still comes back as null.
        return (model != null && model.product != null && model.product.reviews != null) ? model.product.reviews.totalReviews : Integer.valueOf(0);
    }

    public final Integer totalPages() {
        return (model != null && model.product != null && model.product.reviews != null) ? model.product.reviews.totalPages : Integer.valueOf(0);
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
                .append("model", model)
                .toString();
    }

    static class Model {

        @SerializedName("Product")
        Product product = null;

        private Model() {
        }

    }

    static class Product {

        @SerializedName("Reviews")
        Reviews reviews = null;
        @SerializedName("ReviewStatistics")
        ReviewStatistics reviewStatistics = null;

        private Product() {
        }

    }

    static class Reviews {
        @SerializedName("Review")
        List<Review> reviewList = null;
        @SerializedName("numRows")
        Integer totalReviews = 0;
        @SerializedName("numPages")
        Integer totalPages = 0;

        private Reviews() {
        }
    }

}
