package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.core.utils.AdditionalServicesTypes
import kotlinx.coroutines.flow.FlowCollector

internal class ViewCartEnabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Pair<List<ProductDetailAdditionalServiceUIModel>, AdditionalServiceItemUIModel>> {
    override suspend fun emit(
        value: Pair<List<ProductDetailAdditionalServiceUIModel>, AdditionalServiceItemUIModel>
    ) {
        // The sort moves EPP services to the front, but find still returns the first EPP service
        // in the original list order.
        val service =
            value.first.sortedBy { it.serviceType != AdditionalServicesTypes.EPP }
                .find { it.serviceType == AdditionalServicesTypes.EPP }
        val addServiceItemUIModel = value.second
        var isViewEnabled = addServiceItemUIModel.isSelected
        // When the add-service item is not selected, view stays enabled only if no EPP service
        // exists, it is already added, or it has no service items to choose.
        if (!isViewEnabled) {
            isViewEnabled = (
                service == null ||
                    service.isAdded ||
                    service.serviceItems.isNullOrEmpty()
                )
        }
        collector.emit(
            isViewEnabled
        )
    }
}
