package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.alert.Alert
import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.CheckoutScreen
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent

/**
 * Compose content of the checkout screen hosted by [CheckoutComposeFragment].
 */
class CheckoutComposeContent(
    private val fragment: CheckoutComposeFragment,
    private val navigationHandler: (CheckoutNavigationEvent) -> Unit
) {

    /**
     * Sets the content of the fragment's UI using Jetpack Compose.
     *
     * This function is responsible for rendering the UI of the checkout screen using Jetpack Compose.
     * It manages the UI state based on the checkout view model's flow and handles various UI states including error,
     * loading, and content states. It also manages bottom sheet content and navigates to different screens based on user actions.
     */
    @Composable
    fun Content() {
        // Both flows are collected as state, so each new emission recomposes this content.
        AppTheme {
            val bottomSheetContent = fragment.checkoutViewModel.bottomSheetContentFlow.collectAsState()
            val uiState = fragment.checkoutViewModel.uiStateFlow.collectAsState()
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // errorMessageState holds a string resource id; the info alert is drawn over the
                // screen only while it is non-null.
                fragment.checkoutViewModel.errorMessageState.value?.let {
                    Alert(message = fragment.getString(it), alertType = AlertType.INFO)
                }
                // Until the first ui state arrives, only the alert and the loading state are
                // rendered.
                when (uiState.value) {
                    null -> {}
                    else -> {
                        // New callback objects, each holding the fragment, are created on every
                        // recomposition of this branch.
                        CheckoutScreen(
                            uiState.value ?: return@Box,
                            bottomSheetContent.value,
                            callback = CheckoutCallback1(fragment),
                            // Callback to navigate to next screen.
                            navigationHandler = navigationHandler,
                            checkoutActionCallback = CheckoutCallback3(fragment),
                            onPlaceOrderClicked = CheckoutActionCallBack(fragment),
                            fragmentResumeStateHandler = CheckoutCallback5(fragment),
                            // Callback for handling subscription terms actions
                            onSubscriptionTermsAction = { action ->
                                fragment.checkoutViewModel.onSubscriptionTermsAction(action)
                            },
                            // Callback to clear the bottom-sheet content
                            onDismissBottomsheet = { fragment.checkoutViewModel.serveBottomSheetContent(null) }
                        )
                    }
                }
                // This runs on every recomposition, including while the state is null, when the
                // loading type passed is null.
                fragment.showLoadingState(type = uiState.value?.loadingType)
            }
            // This runs outside the Box on each recomposition, using the fragment's current
            // NavController.
            fragment.handleNavigationBackStack(navController = fragment.findNavController())
        }
    }
}
