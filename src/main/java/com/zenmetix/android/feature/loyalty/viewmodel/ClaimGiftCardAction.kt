package com.zenmetix.android.feature.loyalty.viewmodel

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.BaseVariableMap
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_wallet.data.model.request.giftcards.ClaimGiftCardPayload
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel.DashboardStates
import timber.log.Timber

/**
 * > This function claims a gift card for the user
 */
internal suspend fun LoyaltyDashboardViewModel.claimGiftCardAction(
    amount: Double,
) {
    // The failure state name and key prefix are passed to mapErrorToState to build the error
    // state.
    val failedState = "claim_gift_card_failure"
    val failedKeyPrefix = "_claim_gift_card_"
    // Only one claim request runs at a time
    if (loadPending) return

    Timber.d("Claim Gift Card API starting")
    selectedCampaign.value = DashboardStates.Loading
    isProMember.value = true
    // The dev switch picks the request shape; only V3 carries the linked membership id and
    // reward-dollar source.
    val claimGiftCardRequestPayload =
        if (loyaltyRemoteConfig.devControls.isEnabled(
                SwitchDevControl.ENABLE_CLAIM_GIFT_CARD_V3,
            )
        ) {
            ClaimGiftCardPayload.ClaimGiftCardRequestV3(
                type = "PRO",
                commerceItemId = ProUserProfileManager.getLinkedMembershipId(),
                requestedDollarAmount = amount,
                source = "REWARD_DOLLARS",
            )
        } else {
            ClaimGiftCardPayload.ClaimGiftCardRequestPayload(
                amount = amount,
            )
        }

    // Set after the payload is built so a throw while building it cannot leave the flag stuck on.
    loadPending = true

    when (val response = giftCardsRepository.claimGiftCard(claimGiftCardRequestPayload)) {
        is Success -> {
            Timber.d("Claim Gift Card API success")
            selectedCampaign.value = DashboardStates.Success
            // Double.toString gives forms like "25.0", not a currency string.
            val claimAmount = amount.toString()

            val page = GaugePage.LOYALTY_DASHBOARD
            val taxonomy = page.pageView.taxonomy
            // Without a taxonomy no page variable can be built, so success analytics are skipped
            // entirely.
            if (taxonomy != null) {
                val variables = GaugeVariableMap()
                val pageVariable: BaseVariableMap = GaugePageVariable(page.pageView.pageName, taxonomy)
                pageVariable.putVariable(GaugeVariable.claim_amount, claimAmount)
                variables.putAll(pageVariable)
                GaugeAnalyticsManager.addPageVariables(page, variables)
                GaugeAnalyticsManager.trackEvent(
                    GaugeEvent.PRO_LOYALTY_DASHBOARD_GIFT_CARDS_CLAIM_SUCCESS,
                    variables,
                    false,
                )
            }

            // Counts up by one per successful claim: "" becomes "1", "3" becomes "4". A
            // non-numeric value makes toInt throw.
            membershipTier.value =
                if (membershipTier.value.isNotEmpty()) (membershipTier.value.toInt() + 1).toString() else "1"

            if (isBonusPointsShown.value) isBonusPointsShown.value = false
            // Drops the first unclaimed item, assuming it is the one just claimed; an empty list
            // is left alone.
            if (unclaimedGiftItems.isNotEmpty()) unclaimedGiftItems.removeAt(0)
        }

        else -> {
            // The cast throws if the response is neither Success nor Failure.
            val failure = response as Failure<Unit>
            val exceptionType = failure.throwable
            Timber.e(exceptionType)
            selectedCampaign.value =
                mapErrorToState(failedState, failedKeyPrefix, exceptionType)

            val variables = GaugeVariableMap()
            GaugeAnalyticsManager.addPageVariables(
                GaugePage.LOYALTY_DASHBOARD,
                variables,
            )

            GaugeAnalyticsManager.trackEvent(
                GaugeEvent.PRO_LOYALTY_DASHBOARD_GIFT_CARDS_CLAIM_FAILURE,
                variables,
                false,
            )
        }
    }
    
    // Not reached if the repository call or the cast throws, which would block every later claim.
    loadPending = false
}
