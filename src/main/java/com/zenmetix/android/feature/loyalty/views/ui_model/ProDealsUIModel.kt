package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel
import com.zenmetix.android.core.compose.banner.CardHeroUIModel

/*
	* Data model used to populate the ProDeal section
	*/
data class ProDealsUIModel(
	val proDealCard: CardHeroUIModel,
	val proDealTestTag: String,
	val isProDealErrorVisible: Boolean = false,
	val pageLoadErrorUIModel: PageLoadErrorUIModel? = null
)
