package com.zenmetix.android.feature.ecc_cart_checkout.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zenmetix.android.core.utils.SingleLiveEvent
import javax.inject.Inject

class TermAndPrivacyViewModel @Inject constructor() : ViewModel() {
    @JvmField
    val mutableNavigationEvents = SingleLiveEvent<NavigationEvent>()
    /**
     * Both properties refer to the same object, so events the binding posts on mutableNavigationEvents are what
     * observers receive.
     */
    val navigationEvents: SingleLiveEvent<NavigationEvent> = mutableNavigationEvents

    companion object {}

    /**
     * Each subclass carries the one value its target screen needs: a URL for the privacy
     * statements and a Bundle for terms and conditions.
     */
    sealed class NavigationEvent {
        data class NavigateToPrivacyStatements(val url: String) : NavigationEvent()
        data class NavigateToTermsCondition(val bundle: Bundle) : NavigationEvent()
    }
}
