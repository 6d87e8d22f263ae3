package com.zenmetix.android.customviews

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TableLayout

import androidx.annotation.Keep

import com.bazaarvoice.bvandroidsdk.ReviewStatistics
import com.zenmetix.android.common_ui_elements.StyledTextView

class RatingBarChart : TableLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        const val ANIMATION_DURATION = 1000
    }

    @Keep
    private fun showBar(animateOnUpdate: Boolean, totalReviewCount: Int, ratingStars: Int, ratingCount: Int) {
        // Rows were added from five stars down to one, so row index = 5 - stars; for example 5
        // stars maps to row 0 and 1 star to row 4.
        val review = getChildAt(5 - ratingStars)
        val reviewTitle = review.findViewById<StyledTextView>(R.id.review_title)
        reviewTitle.text = ratingCount.toString()

        val ratingBar: IndividualRatingBar = review.findViewById(R.id.ratingBar)
        // The fraction runs from 0 to 1; for example 30 of 120 reviews gives 0.25. When the total
        // is zero the result is NaN, from 0/0, or Infinity.
        val total = ratingCount.toFloat() / totalReviewCount.toFloat()
        if (animateOnUpdate)
        {
            // The property name is resolved by reflection to setRatingBarPercentage on the bar.
            val barAnimation = ObjectAnimator.ofFloat(ratingBar, "ratingBarPercentage",0f, total)
            barAnimation.duration = ANIMATION_DURATION.toLong()
            barAnimation.start()
        }
        else
        {
            ratingBar.ratingBarPercentage = total
        }
    }

    fun setFor(reviewStatistics: ReviewStatistics, animateOnUpdate: Boolean) {
        // Rows are inflated only on the first call, so later calls just update the existing five
        // rows.
        if (childCount == 0) {
            for (i in 5 downTo 1) {
                val review = View.inflate(context, R.layout.rating_bar_chart_entry, null)
                val reviewStars = review.findViewById<StyledTextView>(R.id.stars_count)
                reviewStars.text = context.getString(R.string.rating_x_stars, i)
                addView(review)
            }
            orientation = VERTICAL
        }

        val totalCount = reviewStatistics.totalReviewCount
        // With no distribution, the bars keep their previous values.
        reviewStatistics.ratingDistribution?.let { ratingDistribution ->
            showBar(animateOnUpdate, totalCount, 5, ratingDistribution.fiveStarCount)
            showBar(animateOnUpdate, totalCount, 4, ratingDistribution.fourStarCount)
            showBar(animateOnUpdate, totalCount, 3, ratingDistribution.threeStarCount)
            showBar(animateOnUpdate, totalCount, 2, ratingDistribution.twoStarCount)
            showBar(animateOnUpdate, totalCount, 1, ratingDistribution.oneStarCount)
        }
    }

}
