package com.zenmetix.android.feature.loyalty.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_loyalty.models.CampaignActivationRequestBody
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.loyalty.views.compose.diy.DiyLoyaltySnackbarStateUIModel
import kotlinx.coroutines.launch

/**
 * Activate point booster offer action
 * @param offerId offer id to be activated
 */
internal suspend fun LoyaltyDashboardViewModel.activateCampaignOfferAction(offerId: String) {
    showLoader.value = true
    val memberId = UserManager.currentUser.commerceID
    // When no benefit is selected, the linked membership id is sent in its place.
    val benefitType = selectedBenefit.value ?: ProUserProfileManager.getLinkedMembershipId()
    val body = CampaignActivationRequestBody(offerId, benefitType, null)
    val response = loyaltyRepository.activateCampaignOffer(memberId, body)
    showLoader.value = false
    // Any response other than Success, including non-failure states, is treated as a failure here.
    val isSuccess = response is Success
    // The same variable map feeds both the page variables and the click event, so the outcome is
    // reported once in each.
    val variables = GaugeVariableMap().apply {
        put("click_action_detail", "pro_campaign_activation_" + if (isSuccess) "success" else "failure")
    }
    GaugeAnalyticsManager.addPageVariables(GaugePage.LOYALTY_DASHBOARD, variables)
    GaugeAnalyticsManager.trackEvent(GaugeEvent.LOYALTY_CLICK_ACTION, variables, false)
    if (isSuccess) {
        // Launched separately so the reload does not hold up this call's return; the loader stays
        // off meanwhile.
        viewModelScope.launch { loadLoyaltyCompanionData() }
    } else {
        showLoader.value = false
        errorDetails.value = DiyLoyaltySnackbarStateUIModel.PointBoosterActivationFailure(
            isVisible = mutableStateOf(true),
        )
    }
}
