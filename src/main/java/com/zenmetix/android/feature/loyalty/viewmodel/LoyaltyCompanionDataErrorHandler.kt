package com.zenmetix.android.feature.loyalty.viewmodel

import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.LoyaltyUIModel
import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface.LoyaltyComponent
import kotlinx.coroutines.flow.FlowCollector
import util.GaugeRecorder

// Handles a failure while loading loyalty companion data by resetting the state of the affected component.
internal class LoyaltyCompanionDataErrorHandler(
    private val viewModel: LoyaltyDashboardViewModel,
    private val clearLoading: Boolean,
    private val component: LoyaltyComponent?
) : suspend (FlowCollector<LoyaltyUIModel>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LoyaltyUIModel>, error: Throwable) {
        // The loader is hidden only when clearLoading is true; with clearLoading false, showLoader
        // keeps its current value.
        if (clearLoading) {
            viewModel.showLoader.value = false
        }
        // The key names the failing component, so a failure in one component is reported
        // separately from a failure with no component.
        val errorKey = if (component != null) {
            GaugeRecorder.concat("_companion_data_loyaltyDashboard__", component.componentName, "_")
        } else {
            "_companion_data_loyaltyDashboard_"
        }
        // This runs before the component check, so it happens for every failure, including a null
        // component.
        viewModel.proSavingsLiveData.postValue(viewModel.getEoyBannerUIModel().offerId)
        val screenState = viewModel.mapErrorToState("pro_loyalty_companion_data_failure", errorKey, error)
        val offerEvent = viewModel.offerEvent
        val giftClaimEvent = viewModel.giftClaimEvent
        // Only the listed components are matched, so a null component falls through to the else
        // branch and every piece of state is reset.
        when (component) {
            LoyaltyComponent.PROFILE,
            LoyaltyComponent.TIER,
            LoyaltyComponent.POINTS,
            LoyaltyComponent.REWARDS,
            LoyaltyComponent.PROMOTIONS,
            LoyaltyComponent.BENEFITS -> Unit
            LoyaltyComponent.GIFT_CARDS -> giftClaimEvent.setValue(null)
            // A dashboard failure pushes the same error state to the dashboard, offers and gift
            // card streams.
            LoyaltyComponent.DASHBOARD -> {
                viewModel.dashboardLiveData.postValue(screenState)
                viewModel.offersStateLiveData.postValue(screenState)
                viewModel.giftCardsStateLiveData.postValue(screenState)
            }
            // A bonus points model with an empty first argument and isError set tells observers
            // the offer failed to load.
            LoyaltyComponent.BONUS_POINTS -> offerEvent.setValue(BonusPointsUIModel("", isError = true))
            else -> {
                viewModel.constructUnclaimedGiftCardsFromLoyalty(emptyList())
                viewModel.paintRewards = null
                viewModel.screenState.value = screenState
                giftClaimEvent.setValue(null)
                offerEvent.setValue(BonusPointsUIModel("", isError = true))
            }
        }
    }
}
