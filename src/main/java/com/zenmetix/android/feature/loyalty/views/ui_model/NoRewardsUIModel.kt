package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.core.compose.banner.models.CardUIModel

/*
    * Data model used for No Rewards Alert Breaker View
    */
data class NoRewardsUIModel(
	val title: String?=null,
	val subtitle:String?=null,
	val rewardHistoryCardUIModel: CardUIModel
)
