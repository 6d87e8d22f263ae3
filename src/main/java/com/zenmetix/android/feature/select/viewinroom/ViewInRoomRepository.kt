package com.zenmetix.android.feature.select.viewinroom

import androidx.fragment.app.FragmentActivity
import com.zenmetix.android.sdk.model.product.ProductARInformation

/**
 * Interface for ViewInRoom Repository.
 * fetches AR product tile
 */
interface ViewInRoomRepository {

    /***
     * Checks whether the permission was rejected
     */
    fun isPermissionRejected(activity: androidx.fragment.app.FragmentActivity): Boolean

    /**
     * fetches AR product tile info for the clicked product
     */
    fun fetchArInfo(selectedProductItemNumber: String): ProductARInformation?


    /**
     * Navigate to ARcore module
     */
    fun navigateToArCoreActivity(mActivity: FragmentActivity?, sku: String, info: ProductARInformation, isAdaEnabled: Boolean?)


    /**
     * To call fragment
     */
    fun callFragment(activity: FragmentActivity)


}
