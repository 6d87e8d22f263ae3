package com.zenmetix.android.feature.loyalty.views.ui_model

import androidx.compose.runtime.State
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel.DashboardStates
import com.zenmetix.android.feature.loyalty.views.compose.diy.DiyLoyaltySnackbarStateUIModel

/**
 * Dashboard screen state; snackbar and progress bar are Compose State holders, so reading them
 * inside a composable recomposes on change without rebuilding this model. Only bonusPointUIModel,
 * gaugeUIModel and onToolbarBackPress may be null.
 */
data class LoyaltyDashboardScreenUIModel(
    val isTablet: Boolean,

    val isScreenOrientationLandscape: Boolean,

    val myRewardsUIModel: MyRewardsUIModel,

    val mvpProgramUIModel: MvpProgramUIModel,

    val proDealsUIModel: ProDealsUIModel,

    val uiState: DashboardStates,

    val bonusPointUIModel: BonusPointUIModel? = null,

    val gaugeUIModel: GaugeUIModel? ,

    val onToolbarBackPress: (() -> Unit)? = null,

    val earnBackUIModel: CardUIModel,

    val paintRewardsUIModel: CardUIModel,

    val alertBannerUIModel: AlertBannerUIModel,

    val giftCardBannerUIModel: GiftCardBannerUIModel,

    val htmlTextUIModel: HtmlTextUIModel,

    val pageLoadErrorUIModel: PageLoadErrorUIModel,

    val isFullScreenError: Boolean,

    val snackbarStateUIModel:  State<DiyLoyaltySnackbarStateUIModel>,

    val showProgressBar:  State<Boolean>


)
