package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.utils.NavigationEvent
import com.zenmetix.android.core.utils.AdditionalServicesTypes

class AdditionalServiceNavigationHandler(
    private val viewModel: PostAtcViewModel
) : (ProductDetailAdditionalServiceUIModel) -> Unit {
    /**
     * Every service type maps to one navigation event, and the event is posted by assigning
     * navigationEvents.value.
     */
    override fun invoke(model: ProductDetailAdditionalServiceUIModel) {
        with(viewModel) {
            val serviceType = model.serviceType
            when (serviceType) {
                AdditionalServicesTypes.INSTALLATION,
                AdditionalServicesTypes.HAUL_AWAY,
                AdditionalServicesTypes.ASSEMBLY,
                AdditionalServicesTypes.GHF,
                AdditionalServicesTypes.RTF ->
                    navigationEvents.value =
                        NavigationEvent.NavigateToPostATCAdditionalServices(model)
                // EPP children are re-marked so only the child matching the view model's
                // selectedOmniItemId shows as selected.
                AdditionalServicesTypes.EPP ->
                    navigationEvents.value =
                        NavigationEvent.NavigateToPostATCAdditionalServiceEPP(
                            model.copy(
                                children = model.children?.map { child ->
                                    child.copy(isSelected = selectedOmniItemId == child.omniItemId)
                                }
                            )
                        )
            }
        }
    }
}
