package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.print.PrintManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_loyalty.view.composables.mlpr.MLMAutoApplyComposable
import com.zenmetix.android.aux_loyalty.view.compose.LoyaltyPointsViewComposable
import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.core.compose.alert.BPNotification
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.ProratedItemBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.cart.CartEntry
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.AlternatePickUpPersonInfoBottomSheet
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.ContactInfoBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.LCATermsAndConditionsBottomSheet
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.MlrccOfferSelectionBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.OrderSummaryInfoBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.OrderSummaryTotalSavingsBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.PaymentScheduleBottomSheetComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.common.OrderSummaryReimagine
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.AddAlternatePickUpUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.BaseBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ContactInformationsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.LowesCardOptionsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.LowesCardSelectedOfferUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.OrderSummaryBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.OrderSummarySavingsBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ProratedItemBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickupInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.PaymentScheduleBottomSheetUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.ui.composable.SubscriptionTermsComposable
import com.zenmetix.android.feature.ecc_cart_checkout.util.LowesPrintDocumentAdapter
import com.zenmetix.android.feature.ecc_cart_checkout.util.SubscriptionTermsAction
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import java.util.Locale

/**
 * Renders the checkout page: an optional bottom sheet selected by model, then a scrollable column
 * of sections, each shown only when its field in checkoutUiModel is non-null. The callbacks are
 * forwarded unchanged to the child composables that raise them.
 */
@Composable
fun CheckoutScreen(
    checkoutUiModel: CheckoutUIModel,
    model: BaseBottomSheetUIModel?,
    onAlternatePickupEvent: (AlternatePickupInfoEvent) -> Unit,
    onPaymentSelectionEvent: (CheckoutNavigationEvent) -> Unit,
    onMlrccEvents: (CheckoutNavigationEvent) -> Unit,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
    onSubmitOrder: (CheckoutNavigationEvent) -> Unit,
    onSubscriptionAction: (SubscriptionTermsAction) -> Unit,
    onDismissBottomSheet: () -> Unit
) {

    val scrollState = rememberScrollState()
    val context : Context = LocalContext.current

    // Only one bottom sheet is shown at a time, chosen by the runtime type of model; a null model
    // or any unlisted subtype shows no sheet and the screen below still renders.
    when(model) {
        is OrderSummaryBottomSheetUIModel -> OrderSummaryInfoBottomSheetComposable(
            modifier = Modifier.padding(BPSize.defaultPadding),
            info = model.info,
            onDismissBottomSheet = onDismissBottomSheet
        )
        is OrderSummarySavingsBottomSheetUIModel -> OrderSummaryTotalSavingsBottomSheetComposable(
            info = model.info,
            onDismissBottomSheet = onDismissBottomSheet
        )
        is ProratedItemBottomSheetUIModel -> ProratedItemBottomSheetComposable(data = model.info,
            modifier = Modifier,
            onDismissBottomSheet = onDismissBottomSheet)
        is AddAlternatePickUpUIModel -> {
            AlternatePickUpPersonInfoBottomSheet(
                data = model.info,
                onAlternatePickupEvent = onAlternatePickupEvent,
                onDismissBottomSheet = onDismissBottomSheet) }
        is LowesCardOptionsUIModel -> checkoutUiModel.cardOffers?.let {
            // For LowesCardOptionsUIModel the sheet data comes from checkoutUiModel.cardOffers,
            // not from model, so if cardOffers is null no sheet appears even though model asks for
            // one.
            MlrccOfferSelectionBottomSheetComposable(
                data = it,
                onDismissBottomSheet = onDismissBottomSheet,
                onMlrccEvents = onMlrccEvents
            )
        }
        is LowesCardSelectedOfferUiModel -> {
            // A new LowesCardSelectedOfferUiModel is built from model.info and passed on, rather
            // than passing model itself.
            val selectedOffer = LowesCardSelectedOfferUiModel(model.info)
            LCATermsAndConditionsBottomSheet(data = selectedOffer, onMlrccEvents = onMlrccEvents, onDismissBottomSheet = onDismissBottomSheet)
        }
        is ContactInformationsUIModel -> ContactInfoBottomSheetComposable(info = model.info, editEvent = editContactInfoEvent, onDismissBottomSheet = onDismissBottomSheet)
        is PaymentScheduleBottomSheetUiModel -> {
            // The whole PaymentScheduleBottomSheetUiModel is passed as info, unlike the other
            // sheets, which receive only model.info.
            PaymentScheduleBottomSheetComposable(
                info = model,
                onDismissBottomSheet = onDismissBottomSheet,
                onShareClick = {
                    // Prints a software copy of the payment schedule bitmap
                    val activity = context as? Activity

                    activity?.let { act ->
                        val softwareBitmap = it.copy(Bitmap.Config.ARGB_8888, false)

                        // The service is looked up on the Activity rather than the application
                        // context, which is what PrintManager expects for starting a print job.
                        val printManager = act.getSystemService(Context.PRINT_SERVICE) as PrintManager
                        val jobName = "paymentScheduleJob"

                        val printAdapter = LowesPrintDocumentAdapter(act, softwareBitmap)
                        printManager.print(jobName, printAdapter, null)
                    } },
            )
        }
        else -> {}
    }

    // When the context is not an AppCompatActivity, activity is null and the close action in the
    // top bar does nothing.
    val activity = LocalContext.current as? AppCompatActivity

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CartEntry(
                title = R.string.checkout,
                onClose = { activity?.onBackPressed() })
        },
        bottomBar = {
            checkoutUiModel.placeOrder?.let {
                // The bottom bar, and with it order submission through onSubmitOrder, is shown
                // only when placeOrder is non-null.
                CheckoutBottomBar(bottomBarData = it, onSubmitOrder)
            }
        },
        containerColor = BPColor.Backgrounds.screen
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            checkoutUiModel.mlmAutoApply?.let {
                // The disabled row replaces the auto-apply composable but still requires
                // mlmAutoApply to be non-null; with a null mlmAutoApply neither is shown.
                if(checkoutUiModel.isMlmDisabled) {
                    DisabledMLM()
                } else {
                    MLMAutoApplyComposable(data = it, showSlider = true)
                }
            }

            checkoutUiModel.partialPay?.let {
                if (it.isVisible) {
                    // A partialPay value that is present but has isVisible false shows nothing.
                    BPNotification(
                        modifier = Modifier.padding(
                            start = BPSize.defaultPadding,
                            top = BPSize.defaultPadding,
                            end = BPSize.defaultPadding
                        ),
                        message = String.format(
                            Locale.US,
                            stringResource(R.string.pay_remaining_total_will_be_done_in),
                            it.remainingAmount
                        ),
                        actionText = stringResource(R.string.view_details),
                        type = AlertType.INFO,
                        onClick = it.onViewDetails
                    )
                }
            }

            // Only the first entry in payments is rendered; an empty or null list skips the
            // payment section entirely.
            checkoutUiModel.payments?.firstOrNull()?.let {
                paymentComposable(
                    data = it,
                    paymentNumber = checkoutUiModel.paymentNumber.orEmpty(),
                    cardOptions = checkoutUiModel.cardOffers,
                    onPaymentSelectionEvent = onPaymentSelectionEvent,
                    onMlrccEvents = onMlrccEvents,
                    maxOrderTotal = checkoutUiModel.maxOrderTotal,
                    orderSummaryList = checkoutUiModel.orderSummaryList
                )
            }

            checkoutUiModel.contactInfo?.let {
                Contact(contact = it)
            }

            checkoutUiModel.orderAddress?.let {
                OrderAddressInfoCompose(data = it)
            }

            // One pickup section is drawn per fulfillment, and each receives the full
            // fulfillmentList, or an empty list when it is null.
            checkoutUiModel.pickupFulfillments?.forEach {
                CheckoutPickupFulfilmentComposable(data = it, checkoutUiModel.fulfillmentList.orEmpty())
            }

            checkoutUiModel.alternatePickUp?.let {
                AlternatePickupPersonView(data = it)
            }

            // Visibility depends on subscription being non-null, but the composable is given
            // subscriptionTerms, so terms are shown only when both fields are set as the caller
            // expects.
            if (checkoutUiModel.subscription != null) {
                SubscriptionTermsComposable(checkoutUiModel.subscriptionTerms, onSubscriptionAction)
            }

            checkoutUiModel.orderSummary?.let {
                OrderSummaryReimagine(data = it)
            }

            checkoutUiModel.pointsView?.let {
                LoyaltyPointsViewComposable(
                    data = it,
                    modifier = Modifier.padding(BPSize.defaultPadding)
                )
            }
        }
    }
}

// Shown in place of the auto-apply row when it is disabled for this checkout
@Composable
fun DisabledMLM() {
    // The horizontal padding matches the partial-pay notification, and the top uses topPadding
    // rather than defaultPadding.
    Box(
        modifier = Modifier.padding(
            start = BPSize.defaultPadding,
            top = BPSize.topPadding,
            end = BPSize.defaultPadding
        )
    ) {
        // The left content is an empty lambda, so this row shows only the title label.
        BPTableRowView(
            label = stringResource(R.string.mlm_title)
                .let { title -> BPTableRowLabel(text = title, textStyle = BPFont.labelStyle, color = BPColor.Labels.primary) },
            leftContent = LeftContent({})
        )
    }

}
