package com.zenmetix.android.aux_buy_again.presentation.availabilityoptions.uimodel.response

import com.zenmetix.android.core.search.StoreResponseModel

/**
 * Copies the listed storeDetails fields and the top-level storeType, unchanged.
 */
internal fun StoreResponseModel.toNearbyStoreDetails(): NearbyStoreDetails {
    return NearbyStoreDetails(
        storeName = storeDetails.storeName,
        storeOpenClose = storeDetails.storeOpenClose,
        phoneNumber = storeDetails.phoneNumber,
        streetAddress = storeDetails.streetAddress,
        cityStateZip = storeDetails.cityStateZip,
        storeType = storeType
    )
}
