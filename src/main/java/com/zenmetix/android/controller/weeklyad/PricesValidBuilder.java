package com.zenmetix.android.controller.weeklyad;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.util.SimpleSpannableStringBuilder;

public class PricesValidBuilder extends SimpleSpannableStringBuilder {
    /**
     * Keeps the text before the first space, so "2014-05-01 00:00" gives "2014-05-01". Throws if
     * the string has no space.
     */
    public static String getDatePart(String datetime) {
        return datetime.substring(0, datetime.indexOf(' '));
    }

    /**
     * Builds "pretext start - end posttext" with only the date range bold and tinted.
     */
    public PricesValidBuilder(WeeklyAd weeklyAd) {
        String dateRange = getDatePart(weeklyAd.getSaleStartDate()) + " - "
                + getDatePart(weeklyAd.getSaleEndDate());

        append(ContextManager.getContext().getString(R.string.prices_valid_pretext));
        append(dateRange, new CharacterStyle[]{
                new ForegroundColorSpan(ContextManager.getContext().getResources()
                        .getColor(R.color.weekly_ads_prices_valid_text)),
                new StyleSpan(Typeface.BOLD)});
        append(ContextManager.getContext().getString(R.string.prices_valid_posttext));
    }
}
