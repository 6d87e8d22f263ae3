package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

private suspend fun PostAtcViewModel.updateRftSelection(
    isRTFSwitchChecked: Boolean,
    serviceUIModel: ProductDetailAdditionalServiceUIModel?,
) {
    // The switch state picks the action: unchecked deletes the service, checked adds the custom
    // RTF item.
    if (!isRTFSwitchChecked) {
        postAddServiceItems("delete-service", serviceUIModel)
            .onViewCartResponse(null, null)
    } else {
        postAddServiceItems("add-custom-rtf", serviceUIModel)
            .onViewCartResponse(null, null)
    }
}
