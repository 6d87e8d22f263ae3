package com.zenmetix.android.feature.loyalty.viewmodel

import com.zenmetix.android.feature.loyalty.views.compose.GiftListItem

class GiftListItemAmountComparator<T> : Comparator<GiftListItem> {
    /**
     * b before a sorts descending: amounts 5, 20, 10 order as 20, 10, 5.
     */
    override fun compare(a: GiftListItem, b: GiftListItem): Int = compareValues(b.amountToClaim, a.amountToClaim)
}
