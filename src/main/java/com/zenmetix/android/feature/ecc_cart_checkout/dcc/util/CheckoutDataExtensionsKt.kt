package com.zenmetix.android.feature.ecc_cart_checkout.dcc.util

import com.zenmetix.android.aux_buy_again.utils.orZero
import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.CartItemPayload
import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.ItemFulfillmentPayload
import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.ItemFulfillmentPickUpOption
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.Payment
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.Users
import com.zenmetix.android.aux_loyalty.models.ProLoyaltyLegalContent
import com.zenmetix.android.aux_loyalty.models.TextUIModel
import com.zenmetix.android.aux_loyalty.models.mlpr.MLMAutoApplyUIModel
import com.zenmetix.android.aux_loyalty.models.mlpr.SelectedMLMCards
import com.zenmetix.android.aux_wallet.giftcard.data.GiftCardComponentConfig
import com.zenmetix.android.aux_wallet.giftcard.data.GiftCardSelectionMode
import com.zenmetix.android.aux_wallet.giftcard.data.TemporaryGiftCardInfo
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.minicart.ecc.remote.model.response.PaymentOptionAvailability
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardOptionsUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardSelectedOfferUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.OrderSummaryItemInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AvailablePaymentOptionsModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.BillingAddressUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutPickupFulfillmentUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ContactInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ContactInfoUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.GiftCardUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ItemImage
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.Payments
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.PlaceOrderUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.Payment as DomainPayment
import com.zenmetix.android.feature.ecc_cart_checkout.util.CreditCardType
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import java.math.BigDecimal

/**
 * Creates an [AlternatePickUpUIModel] from this [AlternatePickUpInfoModel].
 * @param onAddOrEditClicked A function to handle event on click of edit action
 */
internal fun AlternatePickUpInfoModel.getAlternatePickupPersonUIModel(
    onAddOrEditClicked: () -> Unit
): AlternatePickUpUIModel = AlternatePickUpUIModel(
    fullName = "${this.firstName.orEmpty()} ${this.lastName.orEmpty()}",
    personInfo = "${this.email.orEmpty()} ${FormatUtility.formatPhone(this.phone)}",
    onEditContactInfoClick = { onAddOrEditClicked() }
)

/**
 * Formats total applied gift card amount by summing individual values.
 */
internal fun formatAppliedGiftCardAmount(selectedGiftCards: ArrayList<GiftCardUiModel?>): String {
    // Null cards and amounts equal to BigDecimal.ZERO are skipped, and an empty list gives ZERO.
    // BigDecimal equality also compares scale, so 0.00 is still added, which leaves the sum
    // unchanged.
    val appliedGiftCardAmount = selectedGiftCards.fold(BigDecimal.ZERO) { value, giftCard ->
        val amount = giftCard?.appliedGiftCardAmount
        // For example, applied amounts 10.00, null and 5.50 fold to 15.50 before formatting.
        if (amount != null && amount != BigDecimal.ZERO) value.add(amount) else value
    }

    return FormatUtility.formatCurrency(appliedGiftCardAmount)
}

/**
 * Formats total redeemable reward card amount by summing applicable reward card values.
 */
internal fun CheckoutData.formatRewardCardAmount(): String {
    // Only eligible reward cards count. A missing rewardCardDetails, newModes or values map falls
    // back to ZERO.
    val total = this.rewardCardDetails
        ?.newModes
        ?.values
        ?.fold(BigDecimal.ZERO) { value, card ->
            if (card?.isEligible == true) {
                val amount = card.usableAmount
                if (amount != null && amount != BigDecimal.ZERO) value.add(amount) else value
            } else {
                value
            }
        } ?: BigDecimal.ZERO

    return FormatUtility.formatCurrency(total)
}

/**
 * Formats total available gift card amount by summing individual values.
 */
internal fun formatAvailableGiftCardAmount(giftCards: ArrayList<GiftCardUiModel?>): String {
    val availableGiftCardAmount = giftCards.fold(BigDecimal.ZERO) { value, giftCard ->
        val amount = giftCard?.availableGiftCardAmount
        if (amount != null && amount != BigDecimal.ZERO) value.add(amount) else value
    }
    return FormatUtility.formatCurrency(availableGiftCardAmount)
}

/**
 * Returns a list of [GiftCardUiModel] from the user's saved gift cards and the unsaved gift card payments.
 */
internal fun CheckoutData.getGiftCardUiModels(): ArrayList<GiftCardUiModel?> {
    val giftCards = arrayListOf<GiftCardUiModel?>()
    this.user?.payments?.get("GIFTCARDS")?.giftCards?.values?.forEach {
        // Only saved cards whose remaining balance does not equal BigDecimal.ZERO are listed. This
        // equality check also compares scale.
        if (it.remainingBalance != BigDecimal.ZERO) {
            giftCards.add(
                GiftCardUiModel(
                    paymentTitle = "",
                    isGiftCardApplied = false,
                    availableGiftCardAmount = it.remainingBalance,
                    giftCardId = it.id,
                    giftCardNumber = it.number,
                    isGiftCardAvailable = true,
                    paymentId = it.paymentId,
                    savedCard = true
                )
            )
        }
    }

    // Unsaved gift card payments come second, so saved cards always come first in the result. They
    // are marked as already applied and use the payment amount as their available amount.
    this.payments?.values?.forEach {
        // savedCard must be exactly false. A null flag leaves the payment out.
        if (it.giftCardNumber != null && it.amount != BigDecimal.ZERO && it.savedCard == false) {
            giftCards.add(
                GiftCardUiModel(
                    paymentTitle = "",
                    isGiftCardApplied = true,
                    availableGiftCardAmount = it.amount,
                    giftCardId = it.giftCardId,
                    giftCardNumber = it.giftCardNumber,
                    isGiftCardAvailable = true,
                    paymentId = it.paymentId,
                    savedCard = false
                )
            )
        }
    }

    return giftCards
}

/**
 * Constructs information about progressive leasing, pay-later and PayPal eligibility.
 */
internal fun CheckoutData.getAvailablePaymentOptions(): AvailablePaymentOptionsModel {
    // The keys "progressiveLease", "lowesPay" and "payPal" must match the keys of
    // availablePayments. A missing key yields null, and every flag for that option becomes false.
    val progressive = this.availablePayments?.get("progressiveLease")
    val lowesPay = this.availablePayments?.get("lowesPay")
    val payPal = this.availablePayments?.get("payPal")

    return AvailablePaymentOptionsModel(
        isProgressiveLeasingEnabled = isEnabledWithoutAlert(progressive),
        isProgressiveLeasingEligible = progressive?.checkoutEligibility == true,
        progressiveIneligibleAlert = getPaymentAlert(progressive),
        isLowesPayEnabled = isEnabledWithoutAlert(lowesPay),
        isLowesPayEligible = lowesPay?.cartEligibility == true,
        lowesPayIneligibleAlert = getPaymentAlert(lowesPay),
        isPaypalEnabled = isEnabledWithoutAlert(payPal),
        isPaypalEligible = payPal?.cartEligibility == true,
        paypalIneligibleAlert = getPaymentAlert(payPal)
    )
}

/**
 * Returns alert message from payment option if enabled.
 */
internal fun getPaymentAlert(availability: PaymentOptionAvailability?): String? {
    // This returns the alert only when the option is enabled and the alert is non-empty. It is the
    // counterpart of isEnabledWithoutAlert, so for any availability at most one of the two holds.
    return availability?.takeIf {
        it.enable == true && !it.alert.isNullOrEmpty()
    }?.alert
}

/**
 * Checks if payment option is enabled without any alert.
 */
internal fun isEnabledWithoutAlert(availability: PaymentOptionAvailability?): Boolean {
    // Null availability, a disabled option or a non-null enable that is not true all give false.
    return availability?.enable == true && availability.alert.isNullOrEmpty()
}

/**
 * Returns a [BillingAddressUIModel] from checkout data.
 */
internal fun CheckoutData.getBillingAddressUIModel(onEditBillingAddressClick: (() -> Unit)?): BillingAddressUIModel {
    // Empty or null parts are dropped before joining. If every part is missing the field is null,
    // not an empty string. For example, "1 Main St", "", "Springfield", "IL", "12345" becomes "1
    // Main St, Springfield, IL, 12345".
    return BillingAddressUIModel(
        contactInfo = listOf(
            this.billingAddress?.firstName?.takeIf { it.isNotEmpty() },
            this.billingAddress?.lastName?.takeIf { it.isNotEmpty() }
        )
            .mapNotNull { it }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" "),

        addressInfo = listOf(
            this.billingAddress?.addressLine1?.takeIf { it.isNotEmpty() },
            this.billingAddress?.addressLine2?.takeIf { it.isNotEmpty() },
            this.billingAddress?.city?.takeIf { it.isNotEmpty() },
            this.billingAddress?.state?.takeIf { it.isNotEmpty() },
            this.billingAddress?.zipCode?.takeIf { it.isNotEmpty() }
        )
            .mapNotNull { it }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(", "),

        onNavigationClick = onEditBillingAddressClick
    )
}

/**
 * Returns a list of pickup fulfillment UI models with optional curbside toggle.
 * @param onCurbToggle Callback event for curb toggle
 */
internal fun CheckoutData.getPickupFulfillmentUiModels(
    onCurbToggle: (Pair<String, List<String>>) -> Unit
): ArrayList<CheckoutPickupFulfillmentUIModel> {
    val pickupModels = arrayListOf<CheckoutPickupFulfillmentUIModel>()
    val items = this.cartItems?.values
    // Items are grouped by the id of their selected fulfillment. The toInt call below requires
    // that id to be numeric, and a null id is never matched.
    val grouped = items?.groupBy { it.getSelectedFulfillment()?.fulfillmentId }
    grouped?.forEach { (fulfillmentId, itemList) ->
        if (fulfillmentId?.toInt() == FulfillmentMethodsType.STORE_PICKUP.fulfillmentId) {
            // Models for this fulfillment group are collected in a copy and appended once the
            // group is done.
            val updatedModels = ArrayList(pickupModels)

            val pickupGroups = itemList
                .groupBy {
                    // The pickup type comes from the selected option of the fulfillment matching
                    // this group's id.
                    it?.fulfillments?.find { f -> f.fulfillmentId == fulfillmentId }
                        ?.options?.find { o -> o.selected == true }?.type
                }

            pickupGroups.forEach { (type, pickupItems) ->
                if (type == "IN_STORE" || type == "CURBSIDE") {
                    // Each address group becomes its own pickup card. The first item's selected
                    // fulfillment stands for the whole subgroup.
                    val subGroups = pickupItems.groupBy { it.getSelectedFulfillment()?.addressGroupId }
                    subGroups.forEach { (_, itemsPerFulfillment) ->
                        val commonFulfillment = itemsPerFulfillment.firstOrNull()?.getSelectedFulfillment()
                        val date = commonFulfillment?.availabilityTime
                        // Images are taken from every item of the fulfillment group, not only this
                        // subgroup. They are filtered by the PICKUP fulfillment's addressGroupId
                        // instead, and a null common addressGroupId keeps all items.
                        val images = itemList
                            .mapNotNull { item ->
                                val productInfo = item?.productInfo ?: return@mapNotNull null
                                val addressGroupId =
                                    item.fulfillments?.firstOrNull { it.fulfillmentType == "PICKUP" }?.addressGroupId

                                val selectedFulfillment = commonFulfillment?.addressGroupId

                                if (selectedFulfillment == null || addressGroupId == selectedFulfillment) {
                                    ItemImage(
                                        imageUrl = "https://media.shop.example${productInfo.imageUrl}",
                                        itemQuantity = item.quantity?.toString() ?: "0",
                                        description = "${productInfo.brand} ${productInfo.productDescription}"
                                    )
                                } else {
                                    null
                                }
                            }

                        val storeName = commonFulfillment?.let {
                            val zipped = zippedInStore
                            val dims = dimensions
                            // The node name wins. Otherwise the zipped-in store name is used when
                            // its storeId matches the node. Failing that, the nickname is looked
                            // up by the fulfillment node id.
                            it.fulfillmentNodeName ?: if (zipped?.storeId == it.fulfillmentNode) zipped?.name
                            else dims?.fulfillmentGroups?.fulfillmentGroups?.get(it.fulfillmentNode)?.nickName
                        }

                        // An address is produced only when addresses has an entry for the group
                        // id.
                        val address =
                            commonFulfillment?.let { addresses?.get(it.addressGroupId)?.let { a -> "${a.addressLine1}, ${a.city}, ${a.state} ${a.zipCode}" } }
                        val curbToggle = commonFulfillment.isCurbsideSelected()
                        updatedModels.add(
                            CheckoutPickupFulfillmentUIModel(
                                fulfillmentDate = date,
                                itemImages = images,
                                fulfillmentHeaderValue = R.string.pickup_fulfillment_header_value,
                                storeName = storeName,
                                storeAddress = address,
                                showCurbToggle = true,
                                curbSwitchState = curbToggle,
                                curbSwitchEvent = {
                                    val selectedFulfillment = commonFulfillment?.addressGroupId
                                    val cartItemIds = itemList.mapNotNull { item ->
                                        if (item == null || item.productInfo == null) return@mapNotNull null
                                        // This uses the same filter as the images, so the toggle
                                        // covers exactly the items shown on the card.
                                        val addressGroupId =
                                            item.fulfillments?.firstOrNull { it.fulfillmentType == "PICKUP" }?.addressGroupId
                                        if (selectedFulfillment == null || addressGroupId == selectedFulfillment) {
                                            item.cartItemId
                                        } else {
                                            null
                                        }
                                    }
                                    // The toggle requests the opposite of the currently selected pickup type
                                    val pickupType = if (commonFulfillment.isCurbsideSelected()) "IN_STORE" else "CURBSIDE"
                                    onCurbToggle(pickupType to cartItemIds)
                                },
                            )
                        )
                    }
                }
            }
            pickupModels.addAll(updatedModels)
        }
    }

    // The position suffix is added only when there is more than one card. For example, three cards
    // get " (1 of 3)", " (2 of 3)" and " (3 of 3)", and a single card gets null.
    return ArrayList(pickupModels.mapIndexed { index, model ->
        val total = pickupModels.count()
        val fulfillmentCount = if (total == 1) null else " (${index + 1} of $total)"
        CheckoutPickupFulfillmentUIModel(
            fulfillmentDate = model.fulfillmentDate,
            itemImages = model.itemImages,
            fulfillmentHeaderValue = model.fulfillmentHeaderValue,
            pickupNumber = fulfillmentCount,
            storeName = model.storeName,
            storeAddress = model.storeAddress,
            showCurbToggle = model.showCurbToggle,
            curbSwitchState = model.curbSwitchState,
            curbSwitchEvent = model.curbSwitchEvent,
        )
    })
}

/**
 * Returns a [ContactInfoUIModel] for displaying contact info.
 */
internal fun CheckoutData.getContactInfoUIModel(
    onSMSInfoLinkClick: () -> Unit, onPrivacyStatementClick: () -> Unit, editContactInfo: () -> Unit
): ContactInfoUIModel {
    return ContactInfoUIModel(
        contactInfo = ContactInfo(
            email = this.contactInformation?.email ?: "",
            phone = FormatUtility.formatPhone(this.contactInformation?.phone)
        ), onSMSInfoLinkClick = onSMSInfoLinkClick,
        onPrivacyStatementClick = onPrivacyStatementClick,
        editContactInfo = editContactInfo
    )
}

/**
 * Updates an [EditContactInfoModel] from an existing [ContactInfo].
 */
internal fun ContactInfo.getEditContactInfoModel(
    editContactInfoModel: EditContactInfoModel,
    onUIEvent: (EditContactInfoEvent) -> Unit
): EditContactInfoModel {
    // The email and phone come from the contact info. Every other field is kept from the given
    // model.
    return editContactInfoModel.copy(
        userEmail = this.email.orEmpty(),
        userPhone = this.phone.orEmpty(),
    ) {
        // This trailing lambda is passed as the last copy parameter and forwards each edit event
        // to onUIEvent.
        onUIEvent(it)
    }
}

/**
 * Returns a [GiftCardComponentConfig] for UI configuration.
 */
internal fun CheckoutData.getGiftCardComponentConfig(): GiftCardComponentConfig {
    val nicknameList = mutableListOf<TemporaryGiftCardInfo>()
    // Only unsaved cards become temporary entries. The holder name and seed key are built from the
    // first four characters of the card number.
    this.getGiftCardUiModels().forEach {
        if (it?.savedCard == false) {
            nicknameList.add(
                TemporaryGiftCardInfo(
                    cardHolderName = it.giftCardNumber?.takeSafely(0, 4).orEmpty(),
                    cardAmount = it.availableGiftCardAmount.toString(),
                    generateSeedKey = "GC_".lowercase() + it.giftCardNumber?.takeSafely(
                        0, 4
                    ).orEmpty()
                )
            )
        }
    }
    return GiftCardComponentConfig(
        drawableId = R.drawable.ic_gift_card_checkout,
        savedGiftCardIdFromSubscription = this.getGiftCardIds(),
        temporaryGiftCard = nicknameList,
        pageTaxonomy = PageTaxonomy(),
        giftCardSelectionMode = GiftCardSelectionMode.CHECKOUT
    )
}

/**
 * Returns drawable res id for given card type.
 */
internal fun getCardIconRes(cardType: String): Int = when (cardType) {
    "Paypal" -> R.drawable.ic_paypal_logo
    "Progressive" -> R.drawable.ic_progressive_card
    "MC" -> R.drawable.ic_payment_mastercard
    "LAR" -> R.drawable.ic_membership_large
    "LBA" -> R.drawable.ic_membership_business
    "LCA" -> R.drawable.ic_credit_card_lowes
    "LMC" -> R.drawable.ic_payment_mastercard
    "AMEX" -> R.drawable.ic_payment_amex
    "DISC" -> R.drawable.ic_payment_discover
    "VISA", "LVISA" -> R.drawable.ic_payment_visa
    "Lowes Credit Card" -> R.drawable.ic_credit_card_lowes
    "LCC, LAC" -> R.drawable.ic_lowes_cards
    "Lowes Pay" -> R.drawable.ic_lowes_pay
    else -> R.drawable.ic_payment_placeholder
}

/**
 * Builds the order summary rows for the given cart items.
 */
internal fun getOrderSummaryItems(cartItems: Map<String, CartItemPayload?>?): ArrayList<OrderSummaryItemInfo> {
    val summaryItems = arrayListOf<OrderSummaryItemInfo>()
    cartItems?.forEach { (_, item) ->
        val imageUrl = if (!item?.productInfo?.imageUrl.isNullOrEmpty()) {
            "https://media.shop.example${item?.productInfo?.imageUrl}?size=sm"
        } else {
            ""
        }
        val brand = item?.productInfo?.brand.orEmpty()
        val description = item?.productInfo?.productDescription.orEmpty()
        val quantity = item?.quantity.orZero()
        // Free gifts show no price
        val price = if (item?.isFreeGift != true) {
            // The first FINAL price is used. A missing price gives an empty string.
            item?.priceInfo?.prices?.filter { it.type == "FINAL" }?.firstOrNull()?.value
                ?.let { FormatUtility.formatCurrency(it) }.orEmpty()
        } else {
            ""
        }
        summaryItems.add(OrderSummaryItemInfo(imageUrl, brand, description, quantity, price))
    }
    return summaryItems
}

/**
 * Builds the auto-apply reward card model, or null when auto-apply is off or there are no reward cards.
 */
internal fun CheckoutData.getMLMUIModel(
    legalContent: ProLoyaltyLegalContent?,
    isAutoApplyEnabled: Boolean,
    showDisclaimer: Boolean,
    onMLMDisclaimerDismiss: () -> Unit,
    onChangeActionClick: (List<String>) -> Unit
): MLMAutoApplyUIModel? {
    // The result is null when auto-apply is off or no reward modes exist. An empty mode map still
    // builds a model with zero applied.
    return this.rewardCardDetails?.newModes?.values?.takeIf { isAutoApplyEnabled }?.let { cards ->
        val (appliedAmount, appliedCards) = cards.filter { it?.isEligible == true }.let { eligibleCards ->
            BigDecimal(eligibleCards.sumOf { it?.usableAmount?.toDouble() ?: 0.0 }.toString()) to eligibleCards
        }
        val formattedAppliedAmount = FormatUtility.formatCurrency(appliedAmount)
        val notification = MLMAutoApplyUIModel.Notification(
            TextUIModel(R.string.mlm_disclaimer_title, legalContent?.mlmDisclaimerTitle),
            TextUIModel(R.string.mlm_disclaimer_description, legalContent?.mlmDisclaimerDescription),
            { onMLMDisclaimerDismiss() }
        ).takeIf { showDisclaimer }
        // The total of all reward cards is only shown when nothing is applied
        val availableAmount = this.rewardCardDetails.takeIf { appliedAmount.toDouble() == 0.0 }
            ?.newModes?.values?.let { allCards ->
                FormatUtility.formatCurrency(BigDecimal(allCards.sumOf { it?.usableAmount?.toDouble() ?: 0.0 }.toString()))
            }
        // Applied card ids are captured here, so the change action reports the eligible cards at
        // build time.
        val selectedCards = appliedCards.map { SelectedMLMCards(it?.cardId, it?.cardName) }
        MLMAutoApplyUIModel(
            formattedAppliedAmount,
            notification,
            availableAmount,
            selectedCards,
            { onChangeActionClick(appliedCards.mapNotNull { it?.cardId }) }
        )
    }
}

/**
 * Maps a cart [Payment] to the checkout domain payment, adding saved-card details from [users].
 */
internal fun Payment.toDomainPayment(poNumber: String?, users: Users?): DomainPayment {
    return DomainPayment(
        paymentId, cardId, amount, cardType, displayType, transactionType, cardToken, displayText,
        expirationMonth, expirationYear, accountType, giftCardId, giftCardNumber, remainingGcBalance,
        noCvvCheck, larAccountName, authBuyerName, cardSubType, poNumberRequired, poNumber,
        gcBalance.toString(), isPaymentSaved(cardId, users), getPaymentNickname(cardId, users)
    )
}

/**
 * Builds the place order model; ordering is allowed when the payments cover the grand total
 * and the cart has no subscription.
 */
internal fun CheckoutData.getPlaceOrderUiModel(paymentOptions: PaymentOptions, cvv: String?): PlaceOrderUiModel {
    val subTotal = this.cartSummary?.subTotal?.let { FormatUtility.formatCurrency(it) }.orEmpty()
    val paymentModels = getPaymentsUiModels(this.user, false)
    // This re-parses formatted currency text. It relies on that text being "$" followed by a
    // number that BigDecimal can parse.
    val appliedGiftCardAmount = BigDecimal(formatAppliedGiftCardAmount(getAppliedGiftCards()).removePrefix("$"))
    val appliedRewardAmount = BigDecimal(formatRewardCardAmount().removePrefix("$"))
    // A missing grand total counts as zero. Any non-negative applied gift card or reward amount
    // then counts as covering it.
    val grandTotal = this.cartSummary?.grandTotal ?: BigDecimal.ZERO
    val isCreditCardReady = paymentModels?.let { payments ->
        val creditPayment = payments.firstOrNull { it.accountType == "CREDIT" }
        // The first CREDIT payment is ready when a CVV was entered or it needs no CVV check. The
        // CVV alone is enough even without a credit payment.
        cvv != null || creditPayment?.cvvCheck == true
    }
    val hasPayments = !paymentModels.isNullOrEmpty()
    val isCoveredByGiftCards = appliedGiftCardAmount >= grandTotal
    val isCoveredByRewards = appliedRewardAmount >= grandTotal
    val hasPayPal = paymentModels?.any { it.accountType == "Paypal" } == true
    val hasProgressive = paymentModels?.any { it.accountType == "Progressive Leasing" } == true
    val hasLowesPay = paymentModels?.any { it.accountType == "Buy Now, Pay Later with Lowe's Pay" } == true
    // && binds tighter than ||, so a CVV-ready payment, full gift card or reward coverage, or any
    // PayPal, Progressive or Lowe's Pay payment enables ordering. A subscription always disables
    // it.
    val isPlaceOrderEnabled = (hasPayments && isCreditCardReady == true || isCoveredByGiftCards ||
        isCoveredByRewards || hasPayPal || hasProgressive || hasLowesPay) && !hasSubscription
    return PlaceOrderUiModel(paymentOptions, isPlaceOrderEnabled, subTotal)
}

internal fun CartItemPayload?.getSelectedFulfillment(): ItemFulfillmentPayload? =
    this?.fulfillments?.find { it.selected == true }

internal fun CheckoutData.getAppliedGiftCards(): ArrayList<GiftCardUiModel?> {
    return ArrayList(this.payments?.mapNotNull {
        // Only payment keys starting with "GC_" and carrying a card number count as applied gift
        // cards. A null savedCard is treated as unsaved.
        if (it.key.startsWith("GC_") && it.value.giftCardNumber != null) {
            GiftCardUiModel(
                paymentTitle = "",
                isGiftCardApplied = true,
                availableGiftCardAmount = it.value.remainingGcBalance,
                appliedGiftCardAmount = it.value.amount,
                giftCardId = it.value.giftCardId,
                giftCardNumber = it.value.giftCardNumber,
                isGiftCardAvailable = true,
                savedCard = it.value.savedCard ?: false
            )
        } else null
    }.orEmpty())
}

internal fun CheckoutData.getGiftCardIds(): ArrayList<String?> {
    val giftCardIds = ArrayList<String?>()
    this.payments?.forEach {
        if (it.key.startsWith("GC_")) {
            // Null gift card ids are not added.
            it.value.giftCardId?.let(giftCardIds::add)
        }
    }
    return giftCardIds
}

internal fun List<LowesCardOptionsUiModel>.getSelectedLowesCardOffer(
    onChangeClicked: () -> Unit
): LowesCardSelectedOfferUIModel? {
    // An empty list gives null. Without a selected offer, the first offer is used.
    val selectedOffer = takeIf { it.isNotEmpty() }?.let {
        firstOrNull { item -> item.isSelected } ?: it.first()
    } ?: return null

    return LowesCardSelectedOfferUIModel(
        promotionLabel = selectedOffer.promotionLabel.orEmpty(),
        promotionInfo = selectedOffer.promotionInfo.orEmpty(),
        months = selectedOffer.months.orEmpty(),
        terms = selectedOffer.terms.orEmpty(),
        aprPercentage = selectedOffer.aprPercentage.orEmpty(),
        onChangeClicked = onChangeClicked
    )
}


/**
 * Returns payment UI models for the cart's payments, or an add-payment placeholder when there are none.
 */
internal fun CheckoutData.getPaymentsUiModels(
    user: Users?,
    isEDDEnabled: Boolean
): List<Payments>? {
    val hasPayments = this.payments?.isNotEmpty() == true
    // With no payments and the flag off, a single add-payment placeholder is returned. With the
    // flag on and payments null, the result is null.
    if (!hasPayments && !isEDDEnabled) {
        // An empty card type falls through to the placeholder icon.
        val type = getCardIconRes("")
        return listOf(
            Payments(
                paymentTitle = R.string.add_payment_method_label,
                cardType = "",
                accountType = "",
                icon = type
            )
        )
    }
    val giftCardAvailableAmountApplicable = this.getGiftCardUiModels().isNotEmpty()
    val totalAvailableGiftCardAmountBalance = formatAvailableGiftCardAmount(this.getGiftCardUiModels())
    val totalGiftCardAmount: String = formatAppliedGiftCardAmount(this.getAppliedGiftCards())
    val availableForApply: String? = totalAvailableGiftCardAmountBalance
    val isGiftCardApplied: Boolean = this.getAppliedGiftCards().isNotEmpty()
    // "APPLIED" takes precedence. "AVAILABLE" needs a positive balance, at least one listed gift
    // card and none applied.
    val giftCardStatusText: String? = if (totalGiftCardAmount.isNotEmpty() && isGiftCardApplied)
        "$totalGiftCardAmount APPLIED"
    else if (availableForApply?.substring(1, availableForApply.length)
            ?.toBigDecimal()!! > BigDecimal.ZERO && giftCardAvailableAmountApplicable && !isGiftCardApplied
    ) {
        "$totalAvailableGiftCardAmountBalance AVAILABLE"
    } else {
        null
    }
    return this.payments?.map {
        val isCardSavedInUserProfile = isPaymentSaved(it.value.cardId, user)
        val cardNickName = getPaymentNickname(it.value.cardId, user)

        // The last four characters of displayText are used, so a non-null displayText needs at
        // least four characters. With no card type the details are null.
        val lastFourDigits = it.value.cardType?.let { type ->
            it.value.displayText?.substring(
                (it.value.displayText ?: "").length - 4,
                (it.value.displayText ?: "").length
            )?.let { lastDigits ->
                "${type.trim()} *${lastDigits.trim()}".trim().takeIf { payment -> payment.isNotEmpty() }
            }
        }

        val accountType = it.value.accountType
        val cardId = it.value.cardId
        val cardType = it.value.cardType
        val displayType = it.value.cardSubType
        val cvv = it.value.cvv
        // A null noCvvCheck counts as false.
        val noCvvCheck = it.value.noCvvCheck == true
        val cardExpiryMonth = it.value.expirationMonth
        val cardExpiryYear = it.value.expirationYear
        val cardToken = it.value.cardToken
        // The card type is also the icon key. A null type becomes the string "null" and gets the
        // placeholder.
        val imageUrl = it.value.cardType.toString()

        val drawableId = getCardIconRes(imageUrl)
        val paymentId = it.value.paymentId
        Payments(
            isPrimary = isCardSavedInUserProfile,
            paymentTitle = R.string.checkout_payment_title,
            paymentSubTitle = lastFourDigits,
            isGiftCardApplied = isGiftCardApplied,
            availableGiftCardAmount = availableForApply,
            appliedGiftCardAmount = totalGiftCardAmount,
            cardId = cardId,
            cardType = cardType,
            displayType = displayType,
            cardToken = cardToken,
            expirationMonth = cardExpiryMonth?.toIntOrNull(),
            expirationYear = cardExpiryYear?.toIntOrNull(),
            accountType = accountType,
            isGiftCardEligible = giftCardAvailableAmountApplicable,
            isGiftCardAvailable = true,
            giftCardSubtitle = giftCardStatusText,
            cvvCheck = noCvvCheck,
            cvv = cvv,
            icon = drawableId,
            paymentType = cardNickName,
            paymentId = paymentId,
            cvvLength = cardType?.let { type -> CreditCardType.nameWithCard(type).cvvLength },
            lcaAccountId = this.rewardCardDetails?.cardImage.toString(),
            appliedMLMAmount = this.formatRewardCardAmount()
        )
    }
}

internal fun ItemFulfillmentPayload?.isCurbsideSelected(): Boolean {
    val selectedPickupOption: ItemFulfillmentPickUpOption? =
        this?.options?.find { it.selected == true }
    // False when nothing is passed or no option is selected.
    return selectedPickupOption?.type == "CURBSIDE"
}

internal fun getPaymentNickname(paymentId: String?, users: Users?): String? {
    if (paymentId == null) return null

    // The first payment group containing the id decides the result. Later groups are not checked.
    users?.payments?.forEach { (_, paymentMap) ->
        paymentMap.cards?.let { cards ->
            cards[paymentId]?.let { userPayment ->
                return userPayment.nickname
            }
        }
    }

    return null
}

internal fun isPaymentSaved(paymentId: String?, users: Users?): Boolean {
    if (paymentId == null) return false
    if (users == null) return false
    // This is true as soon as any payment group marks the card as saved. Matches flagged unsaved
    // keep searching.
    users.payments?.forEach { (_, paymentMap) ->
        paymentMap.cards?.let { cards ->
            cards[paymentId]?.let { userPayment ->
                if (userPayment.isSaved == true) {
                    return true
                }
            }
        }
    }
    return false
}
