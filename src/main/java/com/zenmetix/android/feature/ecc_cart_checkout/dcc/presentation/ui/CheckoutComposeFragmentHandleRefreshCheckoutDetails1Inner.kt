package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.payment.common.data.PaymentsV2Address
import com.zenmetix.android.core.remote.CoreRemoteUtils
import kotlinx.coroutines.flow.update

/**
 * Turns a selected address JSON string into the billing address shown in the checkout UI state.
 */
class CheckoutComposeFragmentHandleRefreshCheckoutDetails1Inner(
    private val fragment: CheckoutComposeFragment
) : Function1<String?, Unit> {
    override fun invoke(savedAddress: String?) {
        val selectedAddressAdapter =
            CoreRemoteUtils.moshi().adapter(PaymentsV2Address::class.java)
        // A null string or one that decodes to null leaves the UI state unchanged.
        savedAddress?.let { selectedAddressAdapter.fromJson(it) }?.let { address ->
            val uiState = fragment.checkoutViewModel.uiState
            // With no UI state or no billing model, billingModel is null, and the update below
            // then clears the billing address.
            val billingModel = uiState.value?.let { checkoutDetailsUiModel ->
                checkoutDetailsUiModel.billingAddressUIModel?.let { billingAddressUIModel ->
                    billingAddressUIModel.copy(
                        contactInfo = arrayOf(
                            address.e?.takeIf {
                                // Blank parts are dropped, so e "Ann" and f "" give contact info
                                // "Ann"; if both are empty the field becomes null.
                                it.isNotEmpty()
                            },
                            address.f?.takeIf { it.isNotEmpty() }
                        )
                            .filterNotNull()
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString(" "),
                        //checking non-null values
                        addressInfo = arrayOf(
                            address.c?.takeIf {
                                // Parts join with ", " in the order c, d, h, i, j; for example "1
                                // Main St", "Springfield", "IL" give "1 Main St, Springfield, IL".
                                // If all parts are empty the field becomes null.
                                it.isNotEmpty()
                            },
                            address.d?.takeIf {
                                it.isNotEmpty()
                            },
                            address.h?.takeIf {
                                it.isNotEmpty()
                            },
                            address.i?.takeIf {
                                it.isNotEmpty()
                            },
                            address.j?.takeIf {
                                it.isNotEmpty()
                            },
                        )
                            .filterNotNull()
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString(", ")
                    )
                }
            }
            // When the current state is null, update keeps it null.
            uiState.update { checkoutDetailsUiModel ->
                checkoutDetailsUiModel?.copy(
                    billingAddressUIModel = billingModel
                )
            }
        }
    }


}
