package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddOrRemoveAdditionalServiceItems
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccAdditionalServiceOption
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccCartItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdditionalChildServiceSelectionHandler(
    private val viewModel: PostAtcViewModel,
) : (String) -> Unit {
    override fun invoke(omniItemId: String) {
        with(viewModel) {
            // The checked flag is cleared first, and selectedOmniItemId is stored before any
            // lookup, so EPP navigation marks this child even when no add is sent.
            setAdditionalServiceChecked(false)
            val optionList = arrayListOf<EccAdditionalServiceOption>()
            selectedOmniItemId = omniItemId
            // Options are gathered from every cart item; the last item with services is kept
            var cartItem: EccCartItem? = null
            // RTF options are never gathered here. cartItem ends as the last item with services,
            // even when the matching option came from an earlier item.
            for (item in addToCartResponseData.cartItems.orEmpty()) {
                val additionalServices = item.additionalServices ?: continue
                additionalServices.eppList?.let {
                    optionList.addAll(it)
                }
                additionalServices.ilbList?.let {
                    optionList.addAll(it)
                }
                additionalServices.ghfList?.let {
                    optionList.addAll(it)
                }
                additionalServices.haulAwayList?.let {
                    optionList.addAll(it)
                }
                additionalServices.labList?.let {
                    optionList.addAll(it)
                }
                cartItem = item
            }
            // Only options not yet selected are added. An option with a null selected flag is
            // skipped, and each match starts its own add call.
            optionList.forEach { option ->
                if (option.omniItemId == omniItemId && option.selected == false) {
                    setAdditionalServicesLoading(true)
                    val additionalOption = AddOrRemoveAdditionalServiceItems(
                        additionalServiceOption = option, cartItem = cartItem
                    )
                    viewModelScope.launch(ioDispatcher) {
                        isAdditionalServiceAdded(
                            isChecked = true,
                            addOrRemoveAdditionalServiceItems = additionalOption,
                        )
                    }
                }
            }
            // Children are refreshed for the preselected, selected service, keeping its current
            // expanded state.
            if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_GHF)) {
                val model = additionalServicesState.value.find {
                    it.isPreselected && it.isSelected == true
                }
                model?.let {
                    updateAdditionalServiceChildren(it, it.isExpanded)
                }
            }
        }
    }
}
