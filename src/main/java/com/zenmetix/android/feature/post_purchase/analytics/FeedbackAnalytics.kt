package com.zenmetix.android.feature.post_purchase.analytics

import com.zenmetix.android.core.analytics.CoreAnalyticsManager
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.analytics.model.CoreVariableMap

class FeedbackAnalytics {
    val coreVariableMap = CoreVariableMap()

    fun trackFeedbackToggle(screenName: String, isOpen: Boolean) {
        // The map is shared across calls; clearing it drops variables left from an earlier event.
        coreVariableMap.clear()
        CoreAnalyticsManager.applyPageNames(coreVariableMap, screenName, screenName)
        val openStr = "feedback_open"
        // isOpen is the state before the tap, so tapping an open panel reports feedback_close.
        val feedbackAction = if (isOpen) "feedback_close" else openStr
        val feedbackActionDeatils = if (isOpen) "feedback_close" else "feedback_open"
        coreVariableMap.putVariable(CoreVariable.click_action_detail, feedbackActionDeatils)
        CoreAnalyticsManager.trackAction(feedbackAction, coreVariableMap)
    }

    companion object
}
