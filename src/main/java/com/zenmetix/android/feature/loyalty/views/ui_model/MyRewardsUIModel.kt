package com.zenmetix.android.feature.loyalty.views.ui_model

import androidx.compose.runtime.MutableState
import com.zenmetix.android.core.compose.banner.models.CardHolderActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import com.zenmetix.android.feature.loyalty.views.compose.GiftListItem

/*
	* Data model used to populate the MY Rewards section
	*/
data class MyRewardsUIModel(
	val uiState: MutableState<LoyaltyDashboardViewModel.DashboardStates>,
	val errorStateShowProgress: MutableState<Boolean>,
	val rewardsList: List<CardUIModel>,

	val onErrorRetryClick: () -> Unit,
	val cardHolderActions: CardHolderActions? = null,
	val unclaimedGiftCardList: List<GiftListItem>,
	val giftCardClaimState: LoyaltyDashboardViewModel.DashboardStates?,
	val negativeAmount: String,
	val onNegativeGCInfoClick: () -> Unit,
	val title: String,
	val description: String,
	val isNoRewardVisible: Boolean = false,
	val noRewardsUIModel: NoRewardsUIModel
)
