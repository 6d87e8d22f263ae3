/*
 * Hosts the checkout in a NavHost with one destination and feeds it three inputs from the view
 * model: the UI state, a navigation-event LiveData and the bottom-sheet content. Events from the
 * content pass through onEvent. Some go straight to callbacks or to the view model; the rest are
 * written into the LiveData, where a LaunchedEffect turns them into navigation. Sheets, errors and
 * the loader are stacked over the content in one Box, and a lifecycle observer reloads the
 * checkout after a pause is followed by a resume.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.CheckoutBottomBar
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.CheckoutPickupFulfilmentComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.Contact
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.PaymentComposable
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.common.OrderSummaryReimagine
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.ContactInfoBottomSheet
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ContactInformationsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.AlternatePickUpPersonInfoBottomSheet
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.AddAlternatePickUpUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickupInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.handleCheckoutDataAlternatePickupUpdate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.orderconfirmation.PickUpItemInformation
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderConfirmationUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutLoadingType
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutViewModel

/**
 * Route of the inner NavHost's single destination; no other destination is registered on that
 * host.
 */
private const val CHECKOUT_ROUTE = "checkout"

/**
 * The checkout: contact, pickup, payment with its billing address, and the bottom bar that places
 * the order; the order placed goes to the fragment, which opens the order confirmation. The checkout's events go
 * to the view model (security code, place order) or to the screens the fragment opens (payment); the loader and
 * errors show over it.
 */
@Composable
fun CheckoutComposeScreen(
    checkoutViewModel: CheckoutViewModel,
    onClickClose: () -> Unit,
    openAddOrEditBillingAddressScreen: (BillingAddressFlow?) -> Unit,
    openCouponsScreen: () -> Unit,
    openGiftCardScreen: () -> Unit,
    openPaymentScreen: () -> Unit,
    handleOnDeliveryCustom: @Composable (NavController) -> Unit,
    editDeliveryMode: () -> Unit,
    handleCardVerificationFrictionFlow: (Int) -> Unit,
    showLoadingState: @Composable (CheckoutLoadingType) -> Unit,
    editContactInfoEvent: (EditContactInfoEvent) -> Unit,
    onAlternatePickupEvent: (AlternatePickupInfoEvent) -> Unit,
    onSubmitOrder: (CheckoutNavigationEvent) -> Unit,
    openOrderConfirmation: (CheckoutNavigationEvent.NavigateToOrderConfirmation) -> Unit,
) {
    // An inner controller, separate from the fragment's, which is handed to handleOnDeliveryCustom
    // at the end.
    val navController = rememberNavController()
    val context = LocalContext.current
    // Null until the first checkout arrives; while it is null the content stays out and the
    // full-screen loader stays up.
    val uiState by checkoutViewModel.uiStateFlow.collectAsState()
    // The event LiveData also serves as the queue for onEvent's fallback branch, and its value
    // stays set after being handled unless it is cleared.
    val navigationEvent by checkoutViewModel.navigationEvents.observeAsState()
    val bottomSheet by checkoutViewModel.bottomSheetContentFlow.collectAsState()
    // Four events are handled here without touching the LiveData; any other event is posted to it
    // for the effect below. A security-code change passes the text on only when it is 3 or 4
    // digits: "123" goes through, while "12" or "12a" becomes null.
    val onEvent: (CheckoutNavigationEvent) -> Unit = { event ->
        when (event) {
            is CheckoutNavigationEvent.NavigateToSelectPayment -> openPaymentScreen()
            is CheckoutNavigationEvent.NavigateToEditGiftCardSelection -> openGiftCardScreen()
            is CheckoutNavigationEvent.OnCVVTextChange ->
                checkoutViewModel.setConfirmationCTAState(event.text.takeIf { "^[0-9]{3,4}$".toRegex().matches(it) })
            is CheckoutNavigationEvent.OnPlaceOrderClicked -> onSubmitOrder(event)
            else -> checkoutViewModel.navigationEvents.value = event
        }
    }
    // Keyed on the event, so the effect reruns only when a new, unequal event is posted. Links
    // open as ACTION_VIEW intents from the composition's context.
    LaunchedEffect(navigationEvent) {
        when (val event = navigationEvent) {
            is CheckoutNavigationEvent.NavigateToOrderConfirmation -> openOrderConfirmation(event)
            is CheckoutNavigationEvent.NavigateToPrivacyLink -> context.startActivity(Intents.ACTION_VIEW.createIntent(event.url))
            is CheckoutNavigationEvent.NavigateToSMSInfo -> context.startActivity(Intents.ACTION_VIEW.createIntent(event.url))
            is CheckoutNavigationEvent.NavigateToBillingAddress -> { // part cartw: the billing address row opens its screen
                checkoutViewModel.navigationEvents.value = null // handled: the checkout coming back does not open it again
                openAddOrEditBillingAddressScreen(null)
            }
            else -> {}
        }
    }
    NavHost(navController = navController, startDestination = CHECKOUT_ROUTE) {
        composable(CHECKOUT_ROUTE) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Content is drawn only once a UI state exists. Adding an alternate pickup person
                // is delegated to the view model's update extension.
                uiState?.let { CheckoutContent(it, onEvent) { checkoutViewModel.handleCheckoutDataAlternatePickupUpdate() } }
                // The type of the sheet's model chooses the sheet; null, or any other type, shows
                // no sheet.
                when (val sheet = bottomSheet) {
                    is ContactInformationsUIModel -> ContactInfoBottomSheet(sheet.editContactInfoModel, editContactInfoEvent) {
                        // Dismissing either sheet serves null, which removes the sheet on the next
                        // recomposition.
                        checkoutViewModel.serveBottomSheetContent(null)
                    }
                    is AddAlternatePickUpUIModel -> AlternatePickUpPersonInfoBottomSheet(sheet.addAlternatePickUpPersonUIModel, onAlternatePickupEvent) {
                        checkoutViewModel.serveBottomSheetContent(null)
                    }
                }
                // The error is a string resource id read from the state's current value; it is
                // drawn over the content and under the loader.
                checkoutViewModel.errorMessageState.value?.let {
                    Text(text = stringResource(it), modifier = Modifier.padding(16.dp))
                }
                // Until the first checkout arrives the whole screen loads.
                showLoadingState(uiState?.loadingType ?: CheckoutLoadingType.FULL_SCREEN)
            }
        }
    }
    // Called on every composition of this screen, with the inner controller.
    handleOnDeliveryCustom(navController)
    // Back from a screen that changed the checkout (a card added): the checkout is read again.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the observer is added again if the owner changes, and it is
    // always removed on dispose.
    DisposableEffect(lifecycle) {
        // Adding the observer to a lifecycle that is already resumed replays ON_RESUME at once.
        // The flag keeps that first resume from reloading; after one pause, every later resume
        // does reload.
        var paused = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) paused = true
            if (event == Lifecycle.Event.ON_RESUME && paused) checkoutViewModel.initiateAndReviewCheckout()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Lays the sections out top to bottom in a scrolling column. Each section is skipped when its
 * model is null, except the alternate pickup row, which always shows.
 */
@Composable
private fun CheckoutContent(uiModel: CheckoutUIModel, onEvent: (CheckoutNavigationEvent) -> Unit, onAddAlternatePickup: () -> Unit) {
    // The bottom bar exists only when there is a place-order model, and the scaffold's padding
    // keeps the column clear of it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { uiModel.placeOrderUiModel?.let { CheckoutBottomBar(it, onEvent) } }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())) {
            uiModel.contactInfoUIModel?.let { Contact(it) }
            AlternatePickupPerson(uiModel.alternatePickupPersonUIModel, onAddAlternatePickup)
            // Draws one block per pickup fulfilment, each given the same additional-services list,
            // or an empty list when there is none.
            uiModel.checkoutPickupFulfillmentsUIModel?.forEach {
                CheckoutPickupFulfilmentComposable(it, uiModel.additionalServicesViewList.orEmpty())
            }
            uiModel.checkoutSummaryReimagine?.let { OrderSummaryReimagine(it) }
            // Only the first payment is shown, even when the model holds several.
            uiModel.paymentsUIModel?.firstOrNull()?.let {
                // The same onEvent receives both the payment's navigation events and its
                // card-offer events, so both go through the routing above.
                PaymentComposable(
                    paymentUIModel = it,
                    cvv = uiModel.cvv.orEmpty(),
                    leanplumMLRCCOfferState = uiModel.lowesCardOptions,
                    onCheckoutNavigationEvent = onEvent,
                    onMlrccEvents = onEvent,
                    hasGiftCard = uiModel.isGiftCardDisabled,
                    billingAddressItem = uiModel.billingAddressUIModel
                )
            }
        }
    }
}

/** The alternate pickup person, which opens their sheet; with none, the row adds one. */
@Composable
private fun AlternatePickupPerson(model: AlternatePickUpUIModel?, onAdd: () -> Unit) {
    // When a person exists, a tap edits them through the model's own callback; otherwise it runs
    // onAdd.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = model?.onEditContactInfoClick ?: onAdd).padding(16.dp)) {
        Text(text = stringResource(if (model == null) R.string.dcc_alt_add_pickup_person else R.string.dcc_alt_contact))
        model?.let {
            Text(text = it.fullName)
            Text(text = it.personInfo)
        }
    }
}

/** The order placed: its number, where the confirmation goes, its lines and total (OrderConfirmationFragment). */
@Composable
internal fun OrderConfirmation(model: OrderConfirmationUiModel) {
    // The number and email come from the detail's keys order_confirm_id and customer_email, and
    // are empty when a key is absent; the lines and total come from the details data.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = stringResource(R.string.order_confirmation_number, model.orderConfirmationDetail.getString("order_confirm_id").orEmpty()))
        Text(text = stringResource(R.string.order_confirmation_email, model.orderConfirmationDetail.getString("customer_email").orEmpty()))
        // Writes one text line per item, with brand, description, quantity and price formatted by
        // the string resource.
        model.orderConfirmationDetailsData.items.forEach {
            Text(text = stringResource(R.string.order_confirmation_line, it.brand, it.description, it.quantity, it.price))
        }
        Text(text = stringResource(R.string.order_confirmation_total, model.orderConfirmationDetailsData.total))
        // The pickup information closes the page and is drawn with no arguments.
        PickUpItemInformation()
    }
}
