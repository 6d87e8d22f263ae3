package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import com.zenmetix.android.aux_loyalty.data.uimodel.PointsViewUIModel
import com.zenmetix.android.aux_loyalty.models.mlpr.MLMAutoApplyUIModel
import com.zenmetix.android.aux_wallet.giftcard.data.GiftCardComponentConfig
import com.zenmetix.android.aux_wallet.payment.payments.data.PaymentComponentConfig
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardOptionsUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardSelectedOfferUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.BaseBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.common.OrderSummaryReimagineUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutLoadingType
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SubmitCheckoutData
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SubscriptionTermsUIModel

/**
 * Full checkout screen state. Being a data class with function-typed members nested inside,
 * equality compares lambda references, so a freshly created lambda makes otherwise identical
 * states unequal. Most sections are nullable so the screen can hold partial data; giftCards is the
 * one list that is never null and is empty when there are none. The cvv field holds card security
 * code text, so the default toString of this class and of copies will include it. loadingType
 * defaults to NONE, and the disable flags default to false, meaning gift cards and MLM stay
 * enabled unless set.
 */
data class CheckoutUIModel(
    val contactInfoUIModel: ContactInfoUIModel?,
    val billingAddressUIModel: BillingAddressUIModel?,
    val orderAddressUiModel: OrderAddressUiModel?,
    val checkoutPickupFulfillmentsUIModel: List<CheckoutPickupFulfillmentUIModel>?,
    val alternatePickupPersonUIModel: AlternatePickUpUIModel?,
    val checkoutSummaryReimagine: OrderSummaryReimagineUIModel?,
    val paymentsUIModel: List<Payments>?,
    val bottomSheetContentState: BaseBottomSheetUIModel?,
    val myLowesMoney: MLMAutoApplyUIModel?,
    val estimatedLoyaltyPointsModel: PointsViewUIModel?,
    val availablePaymentsOptions: AvailablePaymentOptionsModel?,
    val hasSubscriptions: Boolean?,
    val paymentValidators: PaymentsValidationModel?,
    val lowesCardSelectedOfferUIModel: LowesCardSelectedOfferUIModel?,
    val lowesCardOptions: List<LowesCardOptionsUiModel>? = null,
    val paymentComponentConfig: PaymentComponentConfig?,
    val giftCards: List <GiftCardUiModel>,
    val partialPayUiModel: PartialPayUiModel?,
    val cvv : String?,
    val submitCheckoutData: SubmitCheckoutData?,
    val placeOrderUiModel: PlaceOrderUiModel?,
    val securityConfigModel: SecurityConfigModel? = null,
    val loadingType: CheckoutLoadingType = CheckoutLoadingType.NONE,
    val additionalServicesViewList: List<CheckoutAdditionalServiceUiModel>? = null,
    val isGiftCardDisabled: Boolean = false,
    val isMLMDisabled: Boolean = false,
    val giftCardConfigModel: GiftCardComponentConfig?,
    val subscriptionTermsUIModel: SubscriptionTermsUIModel? = null
)
