package com.zenmetix.android.customviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bazaarvoice.bvandroidsdk.ReviewStatistics;
import com.zenmetix.android.common_ui_elements.StyledTextView;
import com.zenmetix.android.feature.engage.home.customviews.RatingsView;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.util.BoldSpan;

import java.math.BigDecimal;

/**
 * Vertical summary of a product's rating, recommend-to-a-friend percentage and rating bar chart.
 */
public class RatingsSummary extends LinearLayout {
    private RatingsView ratingsView;
    private StyledTextView productRatingText;
    private RatingBarChart ratingBarChart;
    private StyledTextView ratingsReferToAFriend;

    public RatingsSummary(Context context) {
        super(context);
        init();
    }

    /**
     * Binds without a click listener on the ratings view.
     */
    public void setFor(Product product, ReviewStatistics reviewStatistics, boolean shouldShowBars) {
        setFor(product, reviewStatistics, shouldShowBars, null);
    }

    /**
     * With null statistics only the ratings view stays visible; the text and chart are hidden.
     */
    public void setFor(Product product, ReviewStatistics reviewStatistics, boolean shouldShowBars,  View.OnClickListener clickListener) {
        ratingsView.bind(product, clickListener);
        if (reviewStatistics == null) {
            ratingsReferToAFriend.setVisibility(GONE);
            productRatingText.setVisibility(GONE);
            ratingBarChart.setVisibility(GONE);
        } else {
            ratingsReferToAFriend.setVisibility(VISIBLE);
            productRatingText.setVisibility(VISIBLE);
            ratingBarChart.setVisibility(VISIBLE);
            ratingBarChart.setFor(reviewStatistics, shouldShowBars);
            // Unboxed in the comparison below, so a null total count throws.
            Integer reviewCount = reviewStatistics.getTotalReviewCount();
            // Integer division truncates: 7 of 9 recommending gives 700 / 9 = 77, not 78; zero
            // reviews gives 0 instead of dividing by zero.
            int recommendedPercent = (reviewCount == 0 ? 0 : (reviewStatistics.getRecommendedCount() * 100) / reviewCount);
            SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(recommendedPercent));
            builder.append("%");
            // Length after the percent sign, so the bold span covers digits and "%" only, e.g. 3
            // for "77%".
            int firstWordLength = builder.length();
            builder.append(" ").append(getContext().getString(2132022379));
            // Bold only the percentage part
            builder.setSpan(new BoldSpan(), 0, firstWordLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ratingsReferToAFriend.setText(builder);
            // Rating is rounded to one decimal with banker's rounding, so 4.25 shows 4.2 and 4.35
            // shows 4.4.
            productRatingText.setText(getContext().getString(2132022378, product.getProductRating().setScale(1, BigDecimal.ROUND_HALF_EVEN).toString()));
        }
    }

    public RatingsSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingsSummary(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init();
    }

    /**
     * All constructors run this; the view fields are null until it has inflated the layout into
     * this view.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), 2131559748, this);
        ratingsView = findViewById(2131366332);
        productRatingText = findViewById(2131366033);
        ratingsReferToAFriend = findViewById(2131366330);
        ratingBarChart = findViewById(2131366324);
    }
}
