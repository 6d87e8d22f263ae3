package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddOrRemoveAdditionalServiceItems
import com.zenmetix.android.core.utils.AdditionalServicesTypes

private suspend fun PostAtcViewModel.updateAdditionalService(
    isAdd: Boolean,
    addOrRemoveServiceItems: AddOrRemoveAdditionalServiceItems,
    type: AdditionalServicesTypes,
) {
    // Only the delete path passes its action and service type on to the response handler; an add
    // passes nulls.
    if (!isAdd) {
        postAddOrRemoveService(
            addOrRemoveServiceItems = addOrRemoveServiceItems,
            "delete-service"
        ).onViewCartResponse(
            "delete-service",
            type
        )
    } else {
        postAddOrRemoveService(
            addOrRemoveServiceItems = addOrRemoveServiceItems,
            "add-service"
        ).onViewCartResponse(null, null)
    }
}
