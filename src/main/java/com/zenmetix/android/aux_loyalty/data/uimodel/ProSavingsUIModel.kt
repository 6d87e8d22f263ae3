package com.zenmetix.android.aux_loyalty.data.uimodel

/** The comprehensive dashboard's answer: whether the member is in the pro loyalty program. */
data class ProSavingsUIModel(val isProLoyaltyMember: Boolean = false)
