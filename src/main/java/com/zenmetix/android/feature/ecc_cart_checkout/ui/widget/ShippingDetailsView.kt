package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.BaseItem
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ProductDataForOrder
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ReviewCheckoutData
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel

internal class ShippingDetailsView @JvmOverloads constructor(
    context: Context?,
    val viewModel: CheckoutECCActivityViewModel,
    val productDataForOrderItemId: Map<String, ProductDataForOrder>?,
) : LinearLayout(
    context
) {
    private val shippingGroupViews = mutableMapOf<String, ShippingGroupView>()
    private val shippingGroupContainer: LinearLayout

    init {
        inflate(context, R.layout.ecc_shipping_details_view, this)
        shippingGroupContainer = this.findViewById(R.id.shippingDetailsViewLayout)
        populateShippingGroup()
    }

    fun populateShippingGroup() {
        // The context must be a FragmentActivity or this cast throws; the observer lives as long
        // as that activity.
        val owner = context as FragmentActivity
        viewModel.checkoutItems.observe(owner) { items ->
            if (items.isNotEmpty()) {
                // On failure the table is still read from failureData when present; any other
                // state skips rebuilding.
                val shipChargeTable = when (val result = viewModel.reviewCheckoutState.value) {
                    is Success -> (result.data as ReviewCheckoutData).orderDetail.shipChargeTable
                    is Failure -> (result.failureData as ReviewCheckoutData?)?.orderDetail?.shipChargeTable
                    else -> null
                }

                shipChargeTable?.let { table ->
                    viewModel.selectedOrderType.value

                    // Views from the previous emission are removed before new ones are added, so
                    // the container is not duplicated. The map itself is only overwritten per key.
                    shippingGroupViews.values.forEach {
                        shippingGroupContainer.removeView(it)
                    }

                    val buopItems = mutableListOf<BaseItem>()
                    val otherItems = mutableListOf<BaseItem>()

                    items.forEach {
                        // Only pickup items that have at least one pickup location count as
                        // pickup; the rest are grouped by shipping method.
                        if (it.isPickupItem() && !it.pickupLocations()
                                .isNullOrEmpty()
                        ) {
                            buopItems.add(it)
                        } else {
                            otherItems.add(it)
                        }
                    }

                    if (otherItems.size > 1) {
                        // Items linked to a pickup item sort first, since false orders before
                        // true; e.g. an item whose linkedItemId matches a pickup itemId comes
                        // before one with no match.
                        otherItems.sortWith { o1, o2 ->
                            compareValues(
                                !buopItems.any { o1.linkedItemId() == it.itemId() },
                                !buopItems.any { o2.linkedItemId() == it.itemId() }
                            )
                        }
                    }

                    table.data.forEach { (key, _) ->
                        context?.let {
                            val shippingGroupItems = otherItems.filter {
                                // Keys containing EXPEDITED or DELIVERY never get a group here,
                                // even when items match.
                                it.fulfillmentMethod()?.code == key && !key.contains("EXPEDITED") && !key.contains("DELIVERY")
                            }
                            if (shippingGroupItems.isNotEmpty()) {
                                val shippingGroupView = ShippingGroupView(
                                    context = it,
                                    shipChargeTable = table,
                                    key = key,
                                    productDataForOrderItemId = productDataForOrderItemId,
                                    shippingGroupItems = shippingGroupItems,
                                    buyOnlinePickupInStoreItems = buopItems,
                                )
                                // With a single non-pickup item, the shared section header is
                                // hidden.
                                if (otherItems.size == 1) {
                                    findViewById<View>(R.id.shippingGroupHeader).visibility = View.GONE
                                }
                                shippingGroupViews[key] = shippingGroupView
                                shippingGroupContainer.addView(shippingGroupView)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
