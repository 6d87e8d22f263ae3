package com.zenmetix.android.feature.post_purchase.order.details.model

import android.annotation.SuppressLint
import android.widget.LinearLayout
import com.zenmetix.android.aux.mobile_check_in.customviews.StorePickupView
import com.zenmetix.android.feature.post_purchase.order.details.views.AddItemToOrderView
import com.zenmetix.android.feature.post_purchase.order.details.views.EPPView
import com.zenmetix.android.feature.post_purchase.order.details.views.ManageOrderView
import com.zenmetix.android.feature.post_purchase.order.details.views.OrderItemView

@SuppressLint("ClickableViewAccessibility")
fun inflateDataViewHolder(layout: LinearLayout, data: FulfillmentItemGroupViewHolder) {
    // Rebuilds from scratch on every bind, so repeated calls don't stack duplicate views.
    layout.removeAllViews()

    val storePickupView = StorePickupView(layout.context)
    // Total quantity across items, treating a null quantity as 0. It is 0 when there are no items.
    val quantity: Int = data.items?.fold(0, { acc, items ->
        acc + (items.quantity ?: 0)
    }) ?: 0
    // The manage-order button is offered only when check-in is possible and manageOrder exists
    // with isEnabled false.
    val showManageOrderButton = data.canCheckIn() && data.manageOrder?.isEnabled == false

    storePickupView.setData(
        StorePickupView.StorePickUpData(
            data.pickupCard, data.checkInEvent, data.isPickupReady,
            data.pickupLocation, data.isStorePickup, data.pickupGroups,
            data.vehicleDetails, quantity, data.onCheckIn,
            showManageOrderButton, data.onViewDetails, data.isCheckInAllowed
        )
    )
    layout.addView(storePickupView)

    // Each item's view is followed by its EPP view, so the views keep item order.
    data.items?.forEach { item ->
        val itemView = OrderItemView(
            item,
            false,
            false,
            {},
            0,
            layout.context,
            onItemSelect = { item -> data.onItemSelected(item) },
            isSelectable = data.isSelectable,
            onItemRemoved = { item -> data.onItemRemoved(item) },
            isQuantityEditable = (item.allowEditQuantity
                ?: false) and data.isQuantityEditable,
            onQuantityChanged = data.onQuantityChanged,
            onItemEdited = {
                data.onItemEdited(it)
            },
            onItemMoved = {
                data.onItemMoved(it)
            },
            onToggleItem = data.onToggleItem
        )
        data.pickUpEstimatedDate?.let {
            itemView.setUpPickUpEstimatedDate(it)
        }

        layout.addView(itemView)

        // An EPP view is added only when a selection handler exists and the item qualifies.
        data.onEppSelected?.let {
            if (data.isEppAvailable(item)) {
                layout.addView(EPPView(layout.context, onViewDetails = { it(item) }))
            }
        }
    }

    data.manageOrder?.let { manageOrderType ->
        layout.addView(
            ManageOrderView(
                layout.context,
                manageOrder = manageOrderType
            )
        )

    }

    // The add-item view needs an available executor and a manageOrder that is present but
    // disabled. A null manageOrder hides it.
    data.addItemExecutor?.let { addItemExecutor ->
        if (addItemExecutor.isAvailable == true) {
            data.manageOrder?.let {
                if (!it.isEnabled) {
                    layout.addView(
                        AddItemToOrderView(layout.context, onClick = {
                            addItemExecutor.onAddItem?.invoke()
                        })
                    )
                }
            }

        }
    }


}
