package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddOrRemoveAdditionalServiceItems
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccAdditionalServiceOption
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccCartItem
import com.zenmetix.android.core.utils.AdditionalServicesTypes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdditionalServiceSelectionHandler(
    private val viewModel: PostAtcViewModel
) : (AdditionalServicesTypes, Boolean) -> Unit {
    override fun invoke(additionalServiceType: AdditionalServicesTypes, isChecked: Boolean) {
        with(viewModel) {
            when (additionalServiceType) {
                AdditionalServicesTypes.RTF -> {
                    setAdditionalServicesLoading(true)
                    val rtfServices = additionalServicesState.value.find {
                        it.serviceType == AdditionalServicesTypes.RTF
                    }

                    // RTF is handled only when a matching service exists, though the loading state
                    // is set either way.
                    if (rtfServices != null) {
                        viewModelScope.launch(ioDispatcher) {
                            isRFTSelected(isChecked, rtfServices = rtfServices)
                        }
                        if (!snackbarShown) {
                            showPickupSnackbar(additionalServiceType)
                        }
                    }
                }

                else -> {
                    setAdditionalServicesLoading(true)
                    // Options come from the first cart item that offers this service type
                    var optionList: List<EccAdditionalServiceOption>? = null
                    var cartItem: EccCartItem? = null
                    for (item in addToCartResponseData.cartItems.orEmpty()) {
                        val additionalServices = item.additionalServices ?: continue
                        // Once a non-empty option list is found, later items are skipped, so
                        // cartItem stays the item that supplied it. A null or empty list keeps the
                        // search going and moves cartItem on.
                        if (!optionList.isNullOrEmpty()) continue
                        optionList = when (additionalServiceType) {
                            AdditionalServicesTypes.INSTALLATION -> additionalServices.ilbList
                            AdditionalServicesTypes.ASSEMBLY -> additionalServices.labList
                            AdditionalServicesTypes.GHF -> additionalServices.ghfList
                            AdditionalServicesTypes.EPP -> additionalServices.eppList
                            AdditionalServicesTypes.RTF -> additionalServices.rtfList
                            AdditionalServicesTypes.HAUL_AWAY -> additionalServices.haulAwayList
                        }
                        cartItem = item
                    }

                    // With no options for this type nothing is sent, and the loading state set
                    // above is left as it is.
                    if (!optionList.isNullOrEmpty()) {
                        // The last matching option is used
                        val additionalServiceItem = optionList.mapNotNull { option ->
                            when {
                                // When checked, every option qualifies and the last one in the
                                // list is used. When unchecked, only options already marked
                                // selected qualify. With none, a null entry is still queued in
                                // pendingAdditionalServices.
                                isChecked -> AddOrRemoveAdditionalServiceItems(
                                    additionalServiceOption = option, cartItem = cartItem
                                )

                                option.selected == true -> AddOrRemoveAdditionalServiceItems(
                                    additionalServiceOption = option, cartItem = cartItem
                                )

                                else -> null
                            }
                        }.lastOrNull()
                        // This is queued before the launch below, so it is recorded before the add
                        // or remove call runs.
                        pendingAdditionalServices.add(additionalServiceItem)

                        viewModelScope.launch(ioDispatcher) {
                            isAdditionalServiceAdded(
                                isChecked,
                                addOrRemoveAdditionalServiceItems = additionalServiceItem,
                                additionalServicesUIModel = additionalServiceType
                            )
                        }
                        if (!snackbarShown) {
                            showPickupSnackbar(additionalServiceType)
                        }
                        // For checked GHF or installation with the switch on, the preselected
                        // service of that type has its children collapsed, since false is passed
                        // as the expanded flag.
                        if (isChecked
                            && (additionalServiceType == AdditionalServicesTypes.GHF
                                    || additionalServiceType == AdditionalServicesTypes.INSTALLATION)
                            && localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_GHF)
                        ) {
                            val model = additionalServicesState.value.find {
                                it.serviceType == additionalServiceType && it.isPreselected == true
                            }
                            model?.let { uiModel ->
                                updateAdditionalServiceChildren(uiModel, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
