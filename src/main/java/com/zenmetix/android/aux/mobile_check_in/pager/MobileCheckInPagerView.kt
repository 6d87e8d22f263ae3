/*
 * Lays out one TextView per pickup card in a vertical column, filled from the response once, at
 * construction. A non-Success response or a null card list leaves the view empty. Later responses
 * are not picked up, so showing new data means building a new view.
 */
package com.zenmetix.android.aux.mobile_check_in.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetix.android.R
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success

/**
 * The mobile check-in cards of the screen named by [source]: one card a pickup order, with its
 * order number and store; nothing while the pickup cards have not arrived.
 */
class MobileCheckInPagerView(
    val source: String,
    response: ResponseState<PickupCardsData>,
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        (response as? Success)?.data?.pickupCards.orEmpty().forEach { card ->
            addView(TextView(context).apply {
                // The format string takes the order number and then the store name; a missing
                // store or store name becomes an empty string.
                text = context.getString(R.string.mobile_check_in_pickup_card, card.orderNumber, card.pickupStore?.storeName.orEmpty())
            })
        }
    }
}
