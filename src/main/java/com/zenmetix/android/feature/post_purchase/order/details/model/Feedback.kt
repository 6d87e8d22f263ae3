package com.zenmetix.android.feature.post_purchase.order.details.model

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.zenmetix.android.R
import com.zenmetix.android.feature.post_purchase.PostPurchaseItem

data class Feedback(
    val orderNumber: String? = null,
    val pickedUpDate: String? = null,
    val storeName: String? = null,
    val surveyTitle: String? = null,
    val showExtraInfo: Boolean = false,
    val takeSurvey: (String) -> Unit,
    val closeFeedback: (String) -> Unit,
    override val layout: Int = R.layout.order_details_feedback_layout,
) : PostPurchaseItem(layout) {

    /**
     * GONE when extra info is off. INVISIBLE for a blank title keeps the row's space so the layout
     * doesn't shift.
     */
    fun getExtraInfoVisibility(title: String?): Int {
        return if (showExtraInfo) {
            if (title.isNullOrBlank()) {
                INVISIBLE
            } else VISIBLE
        } else GONE
    }

    companion object {
        private const val TAG = "Feedback"
    }
}
