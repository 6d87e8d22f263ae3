/*
 * A tier header row for a RecyclerViewDBAdapter list; a tap passes the row itself to its onClick
 * callback.
 */
package com.zenmetix.android.feature.loyalty.views

import android.view.View
import com.zenmetix.android.core.utils.RecyclerViewDBAdapter

/** A tier's head in the level benefits list; the member's current tier starts selected. */
class BenefitHeadItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val selectedImageUrl: String,
    val isCurrentTier: Boolean,
    val onClick: (BenefitHeadItem) -> Unit
) : RecyclerViewDBAdapter.Row {
    var isSelected: Boolean = isCurrentTier

    /**
     * Two lines, e.g. title "Gold" and description "Earn more" give "Gold\nEarn more".
     */
    override val text: CharSequence
        get() = "$title\n$description"

    override fun onTap(view: View) = onClick(this)
}
