/*
 * Shows the order confirmation from two sources wrapped in one UI model: the order details left on
 * the activity-scoped shared view model, and this fragment's own arguments.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zenmetix.android.feature.ecc_cart_checkout.SharedViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderConfirmationUiModel

/**
 * The order confirmation, destination confirmation_fragment of the cart's graph (missing; written from its callers):
 * the checkout leaves the placed order's lines and total on the shared view model and navigates here with the order's
 * number and email as arguments, in place of the checkout.
 */
class OrderConfirmationFragment : Fragment() {

    /**
     * Scoped to the activity, so this is the same instance that the checkout wrote the details to.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // With no details the content is empty; requireArguments throws if the fragment
                // was created without arguments.
                sharedViewModel.orderConfirmationDetails?.let { details ->
                    Surface { OrderConfirmation(OrderConfirmationUiModel(details, requireArguments())) }
                }
            }
        }
}
