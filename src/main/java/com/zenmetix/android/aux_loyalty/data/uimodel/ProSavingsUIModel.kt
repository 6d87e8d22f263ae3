package com.zenmetix.android.aux_loyalty.data.uimodel

/** The comprehensive dashboard's answer: whether the member is in the pro loyalty program, and the pro deals card (its title and link). */
data class ProSavingsUIModel(val isProLoyaltyMember: Boolean = false, val title: String? = null, val deepLinkUrl: String? = null)
