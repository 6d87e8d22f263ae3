package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.databinding.EccShippingGroupViewBinding
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.BaseItem
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ProductDataForOrder
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ShipChargeTable
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType
import com.zenmetix.android.feature.ecc_cart_checkout.util.ShippingLevelIdType
import com.zenmetix.android.feature.ecc_cart_checkout.util.ShippingSpeedUtil

/**
 * A view for one shipping group, combining a Compose summary with classic views that show
 * product-configuration sets. The context must be a FragmentActivity, because the activity view
 * model is taken from it.
 */
class ShippingGroupView @JvmOverloads constructor(
    context: Context,
    private val shipChargeTable: ShipChargeTable,
    private val shipGroupId: String,
    val productDataForOrderItemId: Map<String, ProductDataForOrder>?,
    private val itemsForShipGroup: List<BaseItem>,
    private val pcrParents: List<BaseItem>
) : ConstraintLayout(context) {

    /**
     * Lazy, so the activity-scoped view model is looked up only when first read. That first read
     * happens inside init.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(CheckoutECCActivityViewModel::class.java)
    }

    init {
        val args = Bundle()

        val binding = EccShippingGroupViewBinding.inflate(LayoutInflater.from(context), this, true)

        var pcrImage = binding.pcrImages
        var grpPcr = binding.grpPcrs
        val shippingComposeView = binding.shippingComposeView

        args.putString("shippingGroupId", shipGroupId)
        args.putStringArrayList(
            "shippingOrderItemIds",
            itemsForShipGroup as ArrayList<String>
        )

        // With no items, no content is set and the Compose view stays empty.
        itemsForShipGroup?.firstOrNull()?.let { item ->
            val shipOptions = shipChargeTable.getShippingOptions(shipGroupId)

            val fulfillmentMethod = item.fulfillmentMethod
            // The feature flag selects which delivery-date field supplies the "get it by" text.
            val getItString = if (activityViewModel.featureFlags.isNewDeliveryDateEnabled()) {
                fulfillmentMethod?.newDeliveryDate
            } else {
                fulfillmentMethod?.deliveryDate
            }

            shippingComposeView.setContent {

                var getItBy: String? = getItString
                if (getItBy != null) {
                    // For pickup items the date is shown with the born-on wording, and for all
                    // other items with the get-it-by wording.
                    val bornOnDate = fulfillmentMethod?.isPickup == true
                    getItBy = if (bornOnDate) stringResource(
                        R.string.born_on_date,
                        getItBy
                    ) else stringResource(R.string.get_it_by, getItBy)
                }
                // For parcel shipping without a date, the speed text of the selected option is
                // used. If it is blank, it becomes null so the line is hidden.
                if (getItBy == null && fulfillmentMethod?.methodType == FulfillmentMethodsType.PARCEL_SHIPPING) {
                    getItBy = shipChargeTable
                        .getShippingOptions(fulfillmentMethod?.shipGroupId ?: shipGroupId)
                        ?.firstOrNull { it.isSelected }
                        ?.shippingLevelId
                        ?.let {
                            val shipmentOption = ShippingLevelIdType.fromId(it)
                            ShippingSpeedUtil.getShippingSpeedText(shipmentOption, context)
                        }.let { if (it.isNullOrBlank()) null else it }
                }

                val pickup = item.fulfillmentMethod?.isPickup == true
                val title: String = if (pickup) {
                    stringResource(R.string.ecc_ready_pickup)
                } else if (activityViewModel.hasMultipleShipments) {
                    stringResource(R.string.ecc_two_shipment)
                } else {
                    stringResource(R.string.ecc_one_shipment)
                }
                // The item's own selected option is used first, then the first option of the
                // group. When neither exists, no delivery method is shown.
                val shipOption = item.fulfillmentMethod?.selectedShippingOption ?: shipOptions?.firstOrNull()
                val tvDeliveryMethod = shipOption?.let {
                    ShippingSpeedUtil.getShippingDeliveryTypeText(
                        ShippingLevelIdType.fromId(it.shippingLevelId ?: ""), context, it.description ?: ""
                    )
                }
                ShippingGroupCheckoutView(
                    ShippingGroupUIModel(
                        title = title,
                        shippingMethod = tvDeliveryMethod,
                        getItBy = getItBy,
                        items = itemsForShipGroup,
                        productDataForOrderItemId = productDataForOrderItemId
                    )
                )
            }


        }

        // Keep only the first item for each item id
        val itemSet = HashSet<String>()
        // HashSet.add returns false for an id already seen, so later duplicates are dropped. For
        // example, ids A, B, A give A, B.
        var filteredSet = itemsForShipGroup.filter {
            itemSet.add(it.itemId)
        }
        // These are the ids of items in this group that are the parent of at least one pcrParents
        // entry.
        val listOfItems = filteredSet.filter { item -> pcrParents.any { item.itemId == it.parentItemId } }
            .map { it.itemId }

        if (listOfItems.isNotEmpty()) {
            //Show list of individual components
            val individualComponents = pcrParents.filter {
                // Components whose fulfillment method is null are excluded, because null == false
                // is false.
                listOfItems.contains(it.parentItemId) && it.fulfillmentMethod?.isHidden == false
            }
            if (individualComponents.isNotEmpty()) {
                pcrImage.visibility = View.VISIBLE
                // The count selects singular or plural wording and also fills the placeholder. For
                // example, 2 sets use the multiple-item string with 2.
                grpPcr.tvSetDetails.text = context.getString(
                    if (listOfItems.size > 1) R.string.ecc_sets_multiple_item else R.string.ecc_sets_single_item,
                    listOfItems.size
                )
                ProductImageListHelper.bindImages(pcrImage, individualComponents, productDataForOrderItemId)
            } else {
                grpPcr.tvSetDetails.visibility = View.GONE
            }
            //Show list in sequence set
            ProductImageListHelper.bindImages(
                grpPcr.rvImages,
                itemsForShipGroup.filter { listOfItems.contains(it.itemId) },
                productDataForOrderItemId
            )
        } else {
            // With no set parents in the group, the whole set section is hidden.
            grpPcr.headerViewDivider.visibility = View.GONE
            grpPcr.rvImages.visibility = View.GONE
            grpPcr.tvSetDetails.visibility = View.GONE
            grpPcr.root.visibility = View.GONE
        }

    }

    companion object
}
