/*
 * Holds no state. Its one method sends the question-submit event to the analytics manager with a
 * new, empty variable map, so it can be called any number of times.
 */
package com.zenmetix.android.viewmodel.shop

import androidx.lifecycle.ViewModel
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/**
 * The state the product page's review and Q&A screens share in one activity: their Gauge
 * analytics.
 */
class ShopProductReviewQAViewModel @Inject constructor() : ViewModel() {

    /** A question was submitted from the ask-a-question form. */
    fun recordPageViewForGaugeQA() {
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PDP_SUBMIT_QUESTION, GaugeVariableMap(), false)
    }
}
