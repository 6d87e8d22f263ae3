package com.zenmetix.android.controller.shop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zenmetix.android.R
import com.zenmetix.android.controller.ar.ARCoreActivity
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.customviews.PermissionRationaleDialogFragment
import com.zenmetix.android.feature.select.viewinroom.ViewInRoomRepository
import com.zenmetix.android.sdk.model.product.CatServProduct
import com.zenmetix.android.sdk.model.product.DisplayType
import com.zenmetix.android.sdk.model.product.ProductARInformation
import com.zenmetix.android.sdk.network.manager.ArAssetManagerV2
import com.zenmetix.android.util.PermissionsManager
import java.math.BigDecimal

/**
 * Holds one product that is replaced on each mapProduct call, so a single instance serves one AR
 * launch at a time; calls from several screens share and overwrite it.
 */
class ViewInRoomRepositoryImpl(
    private val arAssetManager: ArAssetManagerV2,
    private val permissionsManager: PermissionsManager
) : ViewInRoomRepository {
    private var catServProduct = CatServProduct()

    private fun getCameraPermission(context: Context): Int {
        return permissionsManager.getPermissionState(
            context,
            PermissionsManager.Permission.CAMERA
        )
    }

    override fun isPermissionRejected(activity: FragmentActivity): Boolean {
        activity?.let {
            // A state value of 3 counts as rejected; any other value, including granted, returns
            // false.
            return getCameraPermission(it) == 3
        } ?: run {
            // With no activity the camera is treated as not rejected.
            return false
        }
    }

    override fun callFragment(activity: FragmentActivity) {
        activity?.apply {
            PermissionRationaleDialogFragment.newInstance(
                getString(R.string.view_in_room_camera_alert_title_without_app_name),
                getString(R.string.view_in_room_camera_alert_message_without_app_name),
                PermissionsManager.Permission.CAMERA
            ).show(supportFragmentManager, "PermissionRationaleDialogFragment")
        }
    }

    /**
     * Returns null when the AR lookup gives anything other than Success;
     * failures are not reported to the caller.
     */
    override fun fetchArInfo(newProductId: String): ProductARInformation? = newProductId?.let {
        when (val arInfoResponse = arAssetManager.getProductArInfo(it)) {
            is Success -> {
                return arInfoResponse.data
            }
            else -> {
                // Do nothing
            }
        }
        return@let null
    }

    override fun navigateToArCoreActivity(
        activity: FragmentActivity?,
        newProductId: String,
        arInformation: ProductARInformation,
        isNewPdp: Boolean?
    ) {
        newProductId?.let { mapProduct(it, arInformation) }
        activity?.apply {
            // Nothing starts when the activity is null, though the product has already been
            // remapped.
            ARCoreActivity.startActivity(this, catServProduct, isNewPdp)
        }
    }

    fun getProduct() = catServProduct

    fun setProduct(catServProduct: CatServProduct) {
        this.catServProduct = catServProduct
    }

    fun mapProduct(
        newProductId: String,
        arInformation: ProductARInformation?
    ) {
        // Every field except the id is reset to empty, zero or default values, so only the id and
        // the AR information carry over from the call.
        catServProduct.setProductInfo(
            "",
            "",
            "",
            0,
            BigDecimal.ZERO,
            newProductId,
            "",
            "",
            "",
            "",
            0,
            arrayListOf(),
            DisplayType.REGULAR,
            false,
            null
        )
        // Set after setProductInfo so the reset cannot clear it; a null value replaces any earlier
        // AR information.
        catServProduct.productArInformation = arInformation
    }
}
