package com.zenmetix.android.feature.vpdquotes.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zenmetix.android.analytics.helper.vpdquotes.QuotesGaugeAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.model.QuotesOnBoardingPageContent

import javax.inject.Inject

class QuotesOnBoardingViewModel(
    savedStateHandle: SavedStateHandle,
    bcpInterface: BCPInterface,
    val quotesGaugeAnalyticsHelper: QuotesGaugeAnalyticsHelper
) : ViewModel() {

    /**
     * Each value pairs the analytics event with the click-action name sent for that tap. The two
     * flyout actions share one event and differ only by name.
     */
    enum class OnBoardingClickActions(val event: GaugeEvent, val clickActionName: String) {
        CLOSE_FLYOUT(GaugeEvent.VPD_QUOTES_ONBOARDING_FLYOUT_CLICK_ACTIONS, "how_it_works_flyout_close_flyout_link"),
        FAQ_SECTION(GaugeEvent.VPD_QUOTES_ONBOARDING_FLYOUT_CLICK_ACTIONS, "how_it_works_flyout_quotes_faqs_link"),
        CREATE_NEW_QUOTE(GaugeEvent.VPD_QUOTES_CREATE_NEW_QUOTE_CLICK, "how_it_works_flyout_create_a_new_quote")
    }

    /**
     * Reads the "isNewUser" argument. It is false when absent.
     */
    val isNewUser: Boolean = savedStateHandle["isNewUser"] ?: false

    /**
     * Loaded once when the ViewModel is created, so it keeps the same content for the ViewModel's
     * lifetime.
     */
    val pageContent: QuotesOnBoardingPageContent = bcpInterface.getQuotesOnBoardingPageContent()

    class Factory @Inject constructor(
        private val bcpInterface: BCPInterface,
        private val quotesGaugeAnalyticsHelper: QuotesGaugeAnalyticsHelper
    ) : ViewModelStateFactory<QuotesOnBoardingViewModel> {
        override fun create(handle: SavedStateHandle): ViewModel {
            return QuotesOnBoardingViewModel(handle, bcpInterface, quotesGaugeAnalyticsHelper)
        }
    }

    /**
     * Starts true for every new instance.
     */
    var isFirstVisit: Boolean = true
}
