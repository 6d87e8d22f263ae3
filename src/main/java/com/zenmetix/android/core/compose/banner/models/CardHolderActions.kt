package com.zenmetix.android.core.compose.banner.models

/**
 * [subTitleClick] - Unit callback on subtitle click of card widget
 * [onFooterClick] - Unit Callback on footer-text click from card widget
 */
class CardHolderActions(
        val subTitleClick: (() -> Unit)? = null,
        val onFooterClick: (() -> Unit)? = null
)
