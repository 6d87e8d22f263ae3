package com.zenmetix.android.feature.post_purchase.model.v3

import com.zenmetix.android.aux_select.model.models.VendorDetails
import com.zenmetix.android.feature.post_purchase.model.EditItemQuantityAndAddItemData
import com.zenmetix.android.feature.post_purchase.order.details.uimodel.OrderDetailsUIModel

/**
 * Callbacks and feature flags for a delivery card. Only buyAgainEnabled, onEppViewPlan and
 * onVendorInformationClick have defaults, so every other handler must be supplied. The two
 * nullable callbacks default to null, so callers must check for null before invoking them. Unlike
 * the plain Boolean flags, deliveryRatingEnabled and eppEnabled are computed per delivery card or
 * item.
 */
public data class InstacartDeliveryCardParams(
    public val onItemClick: ((ItemDetails) -> Unit),
    public val onRescheduleFragment: ((List<ItemDetails>, ItemWorkOrder, OrderModUrlConfig) -> Unit),
    public val onInstallationsFragment: ((ItemDetails) -> Unit),
    public val onTrackFragment: ((DeliveryCardNew) -> Unit),
    public val onBuyAgain: ((ItemDetails) -> Unit),
    public val installationsEnabled: Boolean,
    public val buyAgainEnabled: Boolean = false,
    public val deliveryRatingEnabled: ((DeliveryCardNew) -> Boolean),
    public val onRatingClick: ((DeliveryCardNew) -> Unit),
    public val editQuantityFlag: Boolean,
    public val onEditQuantity: ((EditItemQuantityAndAddItemData) -> Unit),
    public val eppEnabled: ((ItemDetails) -> Boolean),
    public val onProofOfDelivery: ((DeliveryCardNew) -> Unit),
    public val onEppViewPlan: ((ItemDetails) -> Unit)? = null,
    public val onWriteReview: ((ItemDetails) -> Unit),
    public val manageOrderUiModel: ((OrderDetailsCardNew) -> OrderDetailsUIModel.ManageOrderUIModel),
    public val onVendorInformationClick: ((VendorDetails) -> Unit)? = null
)
