package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.helper.purchase.PurchaseAnalyticsHelper
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.aux_cart_core.repository.remote.model.request.cart.SignifyDController
import com.zenmetix.android.aux_security_centre.remote.repository.SecurityMfaRepository
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.json.JsonObjectFactory
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks
import com.zenmetix.android.core.nudata.toolkit.NuDataPayloadGenerator
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.analytics.CartDevlyticsHelper
import com.zenmetix.android.feature.ecc_cart_checkout.data.PurchaseCtrlFacade
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.OrderSummaryItemInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.NavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.common.OrderSummaryReimagineUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.orderconfirmation.OrderConfirmationDetailsData
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getAvailablePaymentOptions
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getBillingAddressUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getContactInfoUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getGiftCardComponentConfig
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getGiftCardUiModels
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getOrderSummaryItems
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getPaymentsUiModels
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getPickupFulfillmentUiModels
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getPlaceOrderUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ContactInformation
import com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper.OrderConfirmationMapper
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAddressPayload
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAttachGiftCardRequestV2
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCPurchasePayment
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCSubmitOrder
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.NuDataConfig
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.NuDataInfo
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import com.zenmetix.android.analytics.helper.purchase.PurchaseClickAnalytics
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.aux_wallet.giftcard.data.CombinedGiftCardDataModel
import com.zenmetix.android.core.payment.domain.model.PaypalResponse
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.MLMPanelUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.SecurityConfigModel
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaypalManager
import com.zenmetix.android.feature.ecc_cart_checkout.util.ProgressiveLeasingRepository
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.BaseBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ContactInformationsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.InputType
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.TermType
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.isValidEmail
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.UpdateContactInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.AddAlternatePickUpUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlterNamePickUpInfoInputType
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickupInfoEvent
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getAlternatePickupPersonUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.AlternatePickupRequest
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent.CHECKOUT_SUMMARY
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_wallet.payment.payments.otheroptions.OtherOptionsToPay
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.ecc_cart_checkout.data.datasource.remote.DCCPaypalPaymentRequest
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.Address
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SubmitCheckoutData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The checkout screen's view model: the checkout of the cart from the checkout service (initiate,
 * review), shown as a [CheckoutUIModel] built by the checkout data's mappers; the card, its security
 * code and gift cards applied; and the order placed with them, which leads to the order confirmation.
 */
class CheckoutViewModel(
    private val handle: SavedStateHandle,
    internal val checkoutRepository: DigitalCheckoutRepository,
    internal val purchaseCtrlFacade: PurchaseCtrlFacade,
    private val paypalManager: PaypalManager,
    private val nuDetectController: NuDetectControllerActivityLifecycleCallbacks,
    internal val nuDataPayloadGenerator: NuDataPayloadGenerator,
    internal val identityRepository: IdentityRepository,
    private val securityMfaRepository: SecurityMfaRepository,
    private val progressiveLeasingRepository: ProgressiveLeasingRepository,
    private val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    internal val jsonFactory: JsonObjectFactory,
    private val devlytics: CartDevlyticsHelper,
    private val signifyDController: SignifyDController,
    private val bcpInterface: BCPInterface,
    private val ioDispatcher: CoroutineDispatcher,
    private val orderConfirmationMapper: OrderConfirmationMapper,
) : ViewModel() {

    internal val _uiState = MutableStateFlow<CheckoutUIModel?>(null)

    /** The screen's state: null until the first checkout arrives. */
    internal val uiState: MutableStateFlow<CheckoutUIModel?>
        get() = _uiState

    val uiStateFlow: StateFlow<CheckoutUIModel?> = _uiState.asStateFlow()

    /** The checkout the screen shows, as the service last answered it. */
    internal var checkoutData: CheckoutData? = null

    internal var cartId: String? = handle.get<String>("customerCartId")

    internal val isFromQuotes: Boolean = handle.get<Boolean>("isFromQuotes") == true

    internal var nuDataInfo: NuDataInfo = NuDataInfo(null, NuDataConfig(sessionId = ""))

    /** The security code typed for the card, once it is three or four digits. */
    private var cvv: String? = null

    private var paymentOptions: PaymentOptions = PaymentOptions.CARDS

    /** What the order confirmation shows of the order placed: its lines and total. */
    internal var orderConfirmationDetailsData: OrderConfirmationDetailsData? = null

    /** Checkout events the screen acts on (the order confirmation). */
    internal val navigationEvents = SingleLiveEvent<CheckoutNavigationEvent?>()

    private val navigationEventsView = SingleLiveEvent<NavigationEvent>()

    /** The message of the last failed call (a string resource), shown over the screen. */
    val errorMessageState = mutableStateOf<Int?>(null)

    fun getNavigationEvents(): LiveData<NavigationEvent> = navigationEventsView

    fun getCartOrderId(): String? = cartId

    fun setCartOrderId(id: String) {
        cartId = id
    }

    /** Points the checkout at the order id and reviews it again. */
    fun updateCartOrderId(id: String) {
        setCartOrderId(id)
        initiateAndReviewCheckout()
    }

    fun getOrderId(): String? = handle.get<String>("orderId")

    fun getProductId(): String? = handle.get<String>("productId")

    fun getPurchaseCtrlFacade(): PurchaseCtrlFacade = purchaseCtrlFacade

    fun getSignifyDController(): SignifyDController = signifyDController

    fun isSignifydEnabled(): Boolean? = bcpInterface.isFeatureEnabled(SIGNIFYD_FEATURE)

    /** Starts the checkout of the current cart again (after a purchase attempt). */
    fun initiateAndReviewCheckout() {
        cartId?.let { initiateAndReviewCheckout(it) }
    }

    fun initiateAndReviewCheckout(cartId: String) {
        viewModelScope.launch {
            // The full-screen loader is set before the request starts.
            _uiState.value = _uiState.value?.copy(
                loadingType = CheckoutLoadingType.FULL_SCREEN,
            )
            // Any upstream failure becomes a generic checkout error instead of escaping the coroutine.
            checkoutRepository.initiateCheckout(cartId).catch {
                setCheckoutError(CheckoutExceptions.GENERIC_ERROR)
            }.collect(CheckoutResponseCollector(this@CheckoutViewModel))
        }
    }

    /** Takes a checkout answer: a checkout is shown and kept; the loader stops either way. */
    fun handleCheckoutDataResponse(responseState: ResponseState<CheckoutData>) {
        if (responseState is Success) {
            // A checkout without a contact yet is for the signed-in user's email and phone.
            val data = responseState.data.let {
                it.copy(
                    contactInformation = it.contactInformation
                        ?: CheckoutData.ContactInformation(UserManager.currentUser.emailAddress, UserManager.currentUser.phoneNumber)
                )
            }
            checkoutData = data
            alternatePickupInfo = data.alternatePickup?.let {
                AlternatePickUpInfoModel(it.firstName, it.lastName, it.email, it.phone, enableSave = true)
            } ?: AlternatePickUpInfoModel()
            cartId = data.cartId ?: cartId
            errorMessageState.value = null
            _uiState.value = data.toUiModel()
        } else {
            _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
        }
    }

    /** Shows the error's message; the screen stays as it was. */
    fun setCheckoutError(exception: CheckoutExceptions) {
        errorMessageState.value = when (exception) {
            CheckoutExceptions.GENERIC_ERROR -> R.string.checkout_generic_error
            CheckoutExceptions.UPDATE_ERROR -> R.string.checkout_update_error
        }
        _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    }

    /** The security code typed: a valid one (three or four digits) enables placing the order with the card. */
    fun setConfirmationCTAState(cvv: String?) {
        this.cvv = cvv
        checkoutData?.let { data ->
            _uiState.value = _uiState.value?.copy(cvv = cvv, placeOrderUiModel = data.placeOrderUiModel())
        }
    }

    fun setPaymentOptions(options: PaymentOptions) {
        paymentOptions = options
    }

    /** Applies the gift card of the number to the checkout. */
    fun applyGiftCard(cardNumber: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
            applyGiftCardRequest(cardNumber)
        }
    }

    /** Places the order with the checkout's payments, the security code typed and the contact of the checkout. */
    fun placeOrder() {
        val data = checkoutData ?: return
        val currentCartId = cartId ?: return
        val payment = data.payments?.values?.firstOrNull { it.accountType == "CREDIT" || it.accountType == "Paypal" } ?: data.payments?.values?.firstOrNull()
        val contact = ContactInformation(data.contactInformation?.email, data.contactInformation?.phone)
        val billing = data.billingAddress
        orderConfirmationDetailsData = OrderConfirmationDetailsData(
            getOrderSummaryItems(data.cartItems),
            data.cartSummary?.grandTotal?.let { FormatUtility.formatCurrency(it) }.orEmpty()
        )
        viewModelScope.launch {
            _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
            checkoutRepository.submitOrder(
                cartId = currentCartId,
                submitOrderData = DCCSubmitOrder(
                    cartId = currentCartId,
                    orderNumber = data.orderId,
                    address = DCCAddressPayload(
                        billing?.firstName, billing?.lastName, null, contact.email, null, null, billing?.addressLine1,
                        billing?.addressLine2, null, contact.phone, contact.email, true, true, null, true
                    ),
                    contactInformation = contact,
                    purchasePayment = DCCPurchasePayment(
                        paymentId = payment?.paymentId,
                        securityCode = cvv,
                        cardId = payment?.cardId,
                        expiryDate = payment?.let { "${it.expirationMonth}/${it.expirationYear}" },
                        cardType = payment?.cardType
                    ),
                    projectIdRequired = false,
                    nuDataInfo = nuDataInfo,
                    orderType = null,
                    paymentModeCode = paymentOptions.name,
                    paymentIndicator = null,
                    poNumber = null,
                    orderSource = "CHECKOUT"
                )
            ).catch(orderSubmitErrorHandler(this@CheckoutViewModel))
                .collect(OrderSubmitResponseCollector(this@CheckoutViewModel))
            _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
        }
    }

    /** Messages of orders that failed to place, shown over the screen until the next checkout. */
    val snackbarMessages = mutableStateOf<List<String>>(emptyList())

    /** The page the device-fingerprint placement was last reported for. */
    internal var placementPage: String? = null

    private val paymentProfileLocation = MutableStateFlow<String?>(handle.get<String>("paymentProfileLocation"))

    fun getPaymentProfileLocationFlow(): StateFlow<String?> = paymentProfileLocation

    fun getPaymentTextBlockId(): String? = handle.get<String>("paymentTextBlockId")

    fun getPaypalResponse(): PaypalResponse? = handle.get<PaypalResponse>("paypalResponse")

    /**
     * A PayPal approval: the order is paid through PayPal; the approval goes to the checkout service
     * (ProcessPaypalAction), which then reviews the checkout again (a new approval first drops the billing
     * address the checkout had; a re-entry keeps it).
     */
    fun processPaypalResponse(paypalResponse: PaypalResponse, isReEntry: Boolean, shouldClearBilling: Boolean) {
        setPaymentOptions(PaymentOptions.PAYPAL)
        if (shouldClearBilling && !isReEntry) {
            checkoutData = checkoutData?.copy(billingAddress = null)
        }
        paypalManager.approved(paypalResponse)
        val billing = checkoutData?.billingAddress
        val contact = checkoutData?.contactInformation
        val address = Address(
            billing?.addressGroupId, billing?.firstName, billing?.lastName, billing?.addressLine1,
            billing?.addressLine2, billing?.city, billing?.state, billing?.zipCode, false, billing?.country, billing?.companyName,
            billing?.extn, contact?.phone, contact?.email
        )
        viewModelScope.launch {
            ProcessPaypalAction(
                this@CheckoutViewModel, address.zipCode.orEmpty(), address.city.orEmpty(), storeId, address, isPickup = true, submitOrder = false
            ).invoke()
        }
    }

    /** The store the checkout's items are picked up at. */
    internal val storeId: String? get() = CoreRemoteUtils.storeNumber

    /** Hands PayPal's last approval to the checkout service, which pays with it what the gift cards do not. */
    suspend fun sendPaypalRequest(
        deliveryPreference: String, cityName: String, cartId: String?, storeId: String?, address: Address,
        deliveryScheduledTime: String, deliveryScheduledDate: String, isPickup: Boolean,
    ) {
        val approval = paypalManager.lastApproval
        val request = DCCPaypalPaymentRequest(
            approval?.token, approval?.payerId, deliveryPreference, cityName, storeId, address, deliveryScheduledTime, deliveryScheduledDate, isPickup
        )
        SendPaypalRequestAction(cartId, true, this, request).invoke()
    }

    fun trackCheckoutAnalytics() {
        GaugeAnalyticsManager.trackEvent(CHECKOUT_SUMMARY, GaugeVariableMap(), false)
    }

    /** Places the order with the submit data's contact and the device data given. */
    fun finishOrderSubmit(nuData: NuDataInfo, checkoutData: SubmitCheckoutData) {
        nuDataInfo = nuData
        this.checkoutData = this.checkoutData?.copy(
            contactInformation = CheckoutData.ContactInformation(checkoutData.contactInformation.email, checkoutData.contactInformation.phone)
        )
        placeOrder()
    }

    /** The bottom bar's place order, when the order is paid by card. */
    fun handlePlaceOrderNavigation(event: CheckoutNavigationEvent) {
        if (event is CheckoutNavigationEvent.OnPlaceOrderClicked) placeOrder()
    }

    /** Lease to own: the lease payload of the cart, handed to the callback. */
    fun handleProgressivePayload(callback: (String) -> Unit) {
        viewModelScope.launch { ProgressivePayloadAction(this@CheckoutViewModel, callback).run() }
    }

    /**
     * A payment option other than a card chosen on the payments screen: the card the checkout has is removed first
     * (the option pays instead of it), then the option is selected.
     */
    internal fun chooseOtherPaymentOption(option: OtherOptionsToPay) {
        val card = checkoutData?.payments?.values?.firstOrNull { it.accountType == "CREDIT" }?.paymentId
        if (card == null) selectOtherPaymentOption(option)
        else viewModelScope.launch { RemoveSelectedPaymentAction(this@CheckoutViewModel, card, option).invoke() }
    }

    /** The payment option of the entry: the bottom bar continues with it. */
    internal fun selectOtherPaymentOption(selectedOtherPaymentOption: OtherOptionsToPay) {
        setPaymentOptions(
            when (selectedOtherPaymentOption) {
                OtherOptionsToPay.PAYPAL -> PaymentOptions.PAYPAL
                OtherOptionsToPay.BUY_NOW_PAY_LATER -> PaymentOptions.LOWES_PAY
                OtherOptionsToPay.LEASE_TO_OWN -> PaymentOptions.PROGRESSIVE_LEASING
            }
        )
        checkoutData?.let { _uiState.value = _uiState.value?.copy(placeOrderUiModel = it.placeOrderUiModel()) }
    }

    /** The bottom bar: a card needs its security code; another option goes on to its provider, which takes the payment. */
    private fun CheckoutData.placeOrderUiModel() = getPlaceOrderUiModel(paymentOptions, cvv).let {
        if (paymentOptions == PaymentOptions.CARDS) it else it.copy(isSubmitOrderEnabled = !hasSubscription)
    }

    fun reportPlacementPage(page: String) {
        placementPage = page
    }

    fun initSdk(callback: () -> Unit) {
        InitSdkCallback(callback).invoke()
    }

    /** Loads the checkout of the cart id: its id on success, onFailure when the service fails. */
    fun getCartInfo(id: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            checkoutRepository.initiateCheckout(id)
                .catch { onFailure() }
                .collect { response -> if (response is Success) onSuccess(response.data.cartId ?: id) else onFailure() }
        }
    }

    fun trackAddOrEditBillingAddress() {
        purchaseAnalyticsHelper.setScreenAnalytics(
            PurchaseClickAnalytics(
                PurchaseClickAnalytics.Gauge(GaugeEvent.BILLING_ADDRESS_PAGE_VIEWED, "edit billing address"),
                PurchaseClickAnalytics.GaugeVariable("checkout")
            )
        )
    }

    /** Applies the gift cards chosen on the gift card screen, one by one. */
    fun applyGiftCardChanges(model: CombinedGiftCardDataModel) {
        model.selectedGiftCardNumbers.forEach { applyGiftCard(it) }
    }

    /** The pickup store chosen on the location screen: the checkout is initiated again for it. */
    fun updateToPreferredLocation(selectedPickupInStore: Boolean?, zipCode: String?, buildName: String?, buildAddress: String?) {
        initiateAndReviewCheckout()
    }

    fun showSnackbar(messages: List<String>) {
        snackbarMessages.value = messages
    }

    /** The store credits chosen on the wallet's sheet are shown with the payments. */
    fun processSelectedMLMPanel(panel: MLMPanelUIModel) {
        _uiState.value = _uiState.value?.copy(isMLMDisabled = panel.selectedCardIds.isEmpty())
    }

    /** The user's one-time-password setting, which the card verification asks for. */
    fun fetchUserMfaStatus() {
        viewModelScope.launch {
            val status = securityMfaRepository.getMfaUserStatus()
            _uiState.value = _uiState.value?.copy(
                securityConfigModel = SecurityConfigModel(isOtpEnabled = status.isOtpEnabled, mfaToken = status.mfaToken)
            )
        }
    }

    /** The bottom sheet the checkout shows over it (the contact, the alternate pickup person), or null. */
    internal val _bottomSheetState = MutableStateFlow<BaseBottomSheetUIModel?>(null)
    internal val bottomSheetState get() = _bottomSheetState
    internal val bottomSheetContent get() = _bottomSheetState
    val bottomSheetContentFlow: StateFlow<BaseBottomSheetUIModel?> = _bottomSheetState.asStateFlow()

    /** The contact the edit sheet holds, as typed. */
    internal var contactInfoViewModel = EditContactInfoModel()

    fun setContactInfoModel(model: EditContactInfoModel) {
        contactInfoViewModel = model
    }

    /** Shows the sheet of the content; null closes it. */
    fun serveBottomSheetContent(content: BaseBottomSheetUIModel?) {
        if (content == null) _bottomSheetState.value = null
        else viewModelScope.launch { ServeBottomSheetContentAction(this@CheckoutViewModel, content).invoke() }
    }

    /** The contact sheet's events: a field typed is checked; save updates the checkout's contact and reads it again. */
    fun handleEditContactEvent(event: EditContactInfoEvent) {
        when (event) {
            is EditContactInfoEvent.OnTextChange -> {
                val typed = if (event.inputType == InputType.USER_EMAIL) contactInfoViewModel.copy(userEmail = event.text)
                else contactInfoViewModel.copy(userPhone = event.text)
                val emailError = !isValidEmail(typed.userEmail)
                val phoneError = typed.userPhone.isNotEmpty() && !FormatUtility.isValidUSPhoneNumber(typed.userPhone)
                setContactInfoModel(typed.copy(showEmailError = emailError, showPhoneError = phoneError, enableSave = !emailError && !phoneError))
                _bottomSheetState.value = ContactInformationsUIModel(contactInfoViewModel)
            }
            EditContactInfoEvent.OnSaveButtonClick -> {
                val id = cartId ?: return
                val contact = UpdateContactInfo(contactInfoViewModel.userEmail, contactInfoViewModel.userPhone.filter { it.isDigit() })
                serveBottomSheetContent(null)
                viewModelScope.launch(ContactInfoExceptionHandler(CoroutineExceptionHandler, this)) {
                    UpdateContactInfoLambda(this@CheckoutViewModel, id, contact).invoke()
                    initiateAndReviewCheckout()
                }
            }
            is EditContactInfoEvent.OnTermsClick -> navigationEvents.value = when (event.termType) {
                TermType.SMS_TERM -> CheckoutNavigationEvent.NavigateToSMSInfo()
                TermType.PRIVACY_POLICY -> CheckoutNavigationEvent.NavigateToPrivacyLink()
            }
        }
    }

    /** The alternate pickup person the sheet holds, as typed. */
    internal var alternatePickupInfo = AlternatePickUpInfoModel()

    /** The alternate pickup sheet's events: the fields checked as typed; save sets the person, remove drops them; then the checkout is read again. */
    fun onAlternatePickupEvent(event: AlternatePickupInfoEvent) {
        val id = cartId ?: return
        when (event) {
            is AlternatePickupInfoEvent.OnTextChange -> {
                val typed = when (event.inputType) {
                    AlterNamePickUpInfoInputType.FIRST_NAME -> alternatePickupInfo.copy(firstName = event.text)
                    AlterNamePickUpInfoInputType.LAST_NAME -> alternatePickupInfo.copy(lastName = event.text)
                    AlterNamePickUpInfoInputType.USER_EMAIL -> alternatePickupInfo.copy(email = event.text)
                    AlterNamePickUpInfoInputType.USER_PHONE -> alternatePickupInfo.copy(phone = event.text)
                }
                alternatePickupInfo = typed.copy(
                    showFirstNameError = typed.firstName.isNullOrBlank() && (event.inputType == AlterNamePickUpInfoInputType.FIRST_NAME || typed.showFirstNameError),
                    showLastNameError = typed.lastName.isNullOrBlank() && (event.inputType == AlterNamePickUpInfoInputType.LAST_NAME || typed.showLastNameError),
                    showEmailError = !typed.email.isNullOrEmpty() && !isValidEmail(typed.email),
                    showPhoneError = !typed.phone.isNullOrEmpty() && !FormatUtility.isValidUSPhoneNumber(typed.phone),
                    enableSave = !typed.firstName.isNullOrBlank() && !typed.lastName.isNullOrBlank() && isValidEmail(typed.email) &&
                        FormatUtility.isValidUSPhoneNumber(typed.phone)
                )
                _bottomSheetState.value = AddAlternatePickUpUIModel(alternatePickupInfo)
            }
            AlternatePickupInfoEvent.OnSaveButtonClick -> {
                val request = with(alternatePickupInfo) { AlternatePickupRequest(firstName, lastName, email, phone?.filter { it.isDigit() }) }
                serveBottomSheetContent(null)
                viewModelScope.launch(UpdateAlternatePickupExceptionHandler(this)) {
                    UpdateAlternatePickupInfoLambda(this@CheckoutViewModel, id, request).invoke()
                    initiateAndReviewCheckout()
                }
            }
            AlternatePickupInfoEvent.OnRemoveButtonClick -> {
                serveBottomSheetContent(null)
                viewModelScope.launch(RemoveAlternatePickupExceptionHandler(this)) {
                    RemoveAlternatePickupInfoAction(this@CheckoutViewModel, id).invoke()
                    initiateAndReviewCheckout()
                }
            }
        }
    }

    private fun CheckoutData.toUiModel(): CheckoutUIModel = CheckoutUIModel(
        contactInfoUIModel = getContactInfoUIModel(
            onSMSInfoLinkClick = { navigationEvents.value = CheckoutNavigationEvent.NavigateToSMSInfo() },
            onPrivacyStatementClick = { navigationEvents.value = CheckoutNavigationEvent.NavigateToPrivacyLink() },
            editContactInfo = { handleCheckoutDataContactInfoUpdate() }
        ),
        billingAddressUIModel = getBillingAddressUIModel {
            navigationEvents.value = CheckoutNavigationEvent.NavigateToBillingAddress
        },
        orderAddressUiModel = null,
        checkoutPickupFulfillmentsUIModel = getPickupFulfillmentUiModels(
            OnCurbToggleAction(cartId, viewModelScope, this@CheckoutViewModel, checkoutRepository)
        ),
        alternatePickupPersonUIModel = alternatePickup?.let {
            alternatePickupInfo.getAlternatePickupPersonUIModel { handleCheckoutDataAlternatePickupUpdate() }
        },
        checkoutSummaryReimagine = OrderSummaryReimagineUIModel(
            orderTotal = cartSummary?.grandTotal?.let { FormatUtility.formatCurrency(it) }.orEmpty(),
            itemCount = itemCount ?: 0,
            savingsAmount = cartSummary?.totalSaving?.let { FormatUtility.formatCurrency(it) }.orEmpty(),
            isRetrieveSavingsEligible = (cartSummary?.totalSaving?.signum() ?: 0) > 0
        ),
        paymentsUIModel = getPaymentsUiModels(user, false),
        bottomSheetContentState = null,
        myLowesMoney = null,
        estimatedLoyaltyPointsModel = null,
        availablePaymentsOptions = getAvailablePaymentOptions(),
        hasSubscriptions = hasSubscription,
        paymentValidators = null,
        lowesCardSelectedOfferUIModel = null,
        paymentComponentConfig = null,
        giftCards = getGiftCardUiModels().filterNotNull(),
        partialPayUiModel = null,
        cvv = cvv,
        submitCheckoutData = null,
        placeOrderUiModel = placeOrderUiModel(),
        giftCardConfigModel = getGiftCardComponentConfig()
    )

    companion object {
        /** The remote flag that turns the fraud-signal SDK on. */
        const val SIGNIFYD_FEATURE = "signifyd_enabled"
    }
}
