package com.zenmetix.android.feature.post_purchase

import androidx.annotation.LayoutRes

/**
 * Open so each subclass supplies the layout resource its item uses.
 */
open class PostPurchaseItem constructor(
    @LayoutRes open val layout: Int
)
