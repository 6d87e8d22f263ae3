package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zenmetix.android.aux_account.presentation.viewmodel.OTPFrictionFlowViewModel
import com.zenmetix.android.aux_wallet.giftcard.data.CombinedGiftCardDataModel
import com.zenmetix.android.aux_wallet.payment.payments.otheroptions.OtherOptionsToPay
import com.zenmetix.android.core.BlueTriangleWrapper
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.dagger.presentation.ViewModelFactory
import com.zenmetix.android.core.ktx.listenForResult
import com.zenmetix.android.core.ktx.sendResult
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks
import com.zenmetix.android.core.nudata.payload.PlacementStringType
import com.zenmetix.android.core.payment.domain.model.PaypalResponse
import com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.SharedViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutLoadingType
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutViewModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutViewModelFactory
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import com.zenmetix.blueprint.compose.fundamental.BPColor
import javax.inject.Inject

class CheckoutComposeFragment : Fragment(), Injectable {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var checkoutViewModelFactory: CheckoutViewModelFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var nuDetectController: NuDetectControllerActivityLifecycleCallbacks

    /**
     * The view model factory receives the fragment arguments, so navigation arguments such as
     * order and product ids are available to the view model state.
     */
    private val _viewModel: CheckoutViewModel by viewModels {
        GenericViewModelStateFactory(checkoutViewModelFactory, this, arguments)
    }

    private val otpFrictionFlowViewModel: OTPFrictionFlowViewModel by activityViewModels {
        viewModelFactory
    }

    internal val sharedViewModel: SharedViewModel by activityViewModels()

    internal var paypalResponseHandled = false

    internal var initialized: Boolean = false

    /** A payment added in the launched activity finishes the hosting activity; a cancel comes back here. */
    internal val activityFinishLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            activity?.finish()
        }
    }

    internal val paypalResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val paypalResponse =
                result.data?.getParcelableExtra<PaypalResponse>("paypalResponse")
            paypalResponse?.let {
                // A fresh PayPal result from the launched activity is not a re-entry, so the
                // existing billing data is cleared before it is applied.
                paypalResponseHandled = true
                checkoutViewModel.processPaypalResponse(
                    paypalResponse = it,
                    isReEntry = false,
                    shouldClearBilling = true
                )
            }
        }
    }

    /**
     * The payments screen's answer: a payment option other than a card chosen there, or a card added (the order is
     * paid by card again; the card is read with the checkout on resume).
     */
    internal val paymentsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val option = result.data?.getStringExtra(AddPaymentActivity.EXTRA_OTHER_OPTION)
        if (option != null) {
            checkoutViewModel.chooseOtherPaymentOption(OtherOptionsToPay.entries.first { it.otherOptionPayId == option })
        } else if (result.resultCode == RESULT_OK) {
            checkoutViewModel.setPaymentOptions(PaymentOptions.CARDS)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Compared with true because isSignifydEnabled may return null, and null is treated as
        // disabled.
        if (checkoutViewModel.isSignifydEnabled() == true) {
            activity?.baseContext?.let {
                checkoutViewModel.getSignifyDController().init(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        checkoutViewModel.getOrderId()?.let { orderId ->
            val paypalResponse = checkoutViewModel.getPaypalResponse()
            // With no PayPal response this is a normal entry, so the cart is refreshed by order
            // id. With a response, the order id is only set and the response is processed as a
            // re-entry that keeps the current billing.
            if (paypalResponse == null) {
                checkoutViewModel.updateCartOrderId(orderId)
            } else if (!paypalResponseHandled) {
                // Set before processing so that a later onCreateView on this instance (for example
                // after returning from the back stack) does not replay the same PayPal response a
                // second time.
                paypalResponseHandled = true
                checkoutViewModel.setCartOrderId(orderId)
                checkoutViewModel.processPaypalResponse(
                    paypalResponse = paypalResponse,
                    isReEntry = true,
                    shouldClearBilling = false
                )
            }
        } ?: run {
            checkoutViewModel.getProductId()?.also {
            }
        }
        // A customerCartId argument starts a new checkout review. When it is absent, the state
        // comes only from the order id handling above.
        val customerCartId = arguments?.getString("customerCartId")
        customerCartId?.let {
            checkoutViewModel.initiateAndReviewCheckout(it)
        }
        // Both conditions must hold: the feature flag and a client already created by the activity
        // lifecycle callbacks. Otherwise placement reporting and SDK init are skipped.
        if (checkoutViewModel.getPurchaseCtrlFacade().isNuDetectEnabled()
            && nuDetectController.getClient() != null
        ) {
            checkoutViewModel.reportPlacementPage(PlacementStringType.CheckoutNMA.name)
            checkoutViewModel.initSdk {}
        }

        checkoutViewModel.getNavigationEvents().observe(viewLifecycleOwner) { navigationEvent ->
            when (navigationEvent) {
                is NavigationEvent.OnErrorNavigation -> {
                    // The error result listener is registered before navigating, so it is in place
                    // when the error screen sends its result back. Events without a sourceId
                    // navigate without listening for a result.
                    navigationEvent.sourceId?.let {
                        listenForResult(
                            navigationEvent.sourceId,
                            this
                        ) { errorCode: String, resultCode: Int, data: Intent? ->
                            handleError(
                                resultCode == Activity.RESULT_OK,
                                errorCode,
                                PaymentType.HAYMKT
                            )
                        }
                    }
                    findNavController().navigate(
                        NavigationHelper.getError(
                            header = navigationEvent.header,
                            subHeader = navigationEvent.subHeader,
                            buttonText = navigationEvent.buttonText,
                            errorCode = navigationEvent.errorCode
                        )
                    )
                }

                is NavigationEvent.AddPaymentMethodTextBlockNavigation -> {
                    findNavController().navigate(
                        NavigationHelper.addPaymentTextBlockScreen(
                            paymentType = navigationEvent.paymentType,
                            paymentDataModel = navigationEvent.paymentDataModel,
                            shouldShowAddressForm = false,
                            source = PAYMENT_TEXT_BLOCK_CHECKOUT_SOURCE
                        )
                    )
                }

                is NavigationEvent.AddNewPaymentInCheckout -> {
                    AddPaymentActivity.launch(
                        context,
                        checkoutViewModel.getPaymentProfileLocationFlow().value,
                        checkoutViewModel.getCartOrderId(),
                        false,
                        null,
                        checkoutViewModel.getPaymentTextBlockId(),
                        true
                    ).also {
                        // Launched through activityFinishLauncher, so when AddPaymentActivity
                        // returns the whole checkout activity finishes instead of coming back to
                        // this screen.
                        activityFinishLauncher.launch(it)
                    }
                }

                is NavigationEvent.BackToCatalogNavigation -> {
                    goBackToHome()
                }
            }
        }

        // Handles the card verification friction result. Only RESULT_OK with a known cart order id
        // reloads cart info, which is passed back as CART_PAYMENTS_RESULT before leaving checkout.
        // Other results, and a failure to load, do nothing.
        val onEventHandle: (Int) -> Unit = { resultCode ->
            if (resultCode == RESULT_OK) {
                checkoutViewModel.getCartOrderId()?.let {
                    checkoutViewModel.getCartInfo(
                        it,
                        onSuccess = { cartInfoModel ->
                            sendResult(cartInfoModel, CART_PAYMENTS_RESULT, this)
                            goBackToHome()
                        },
                        onFailure = {

                        })
                }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                CheckoutComposeScreen(
                    checkoutViewModel = checkoutViewModel,
                    onClickClose = { goBackToHome() },
                    openAddOrEditBillingAddressScreen = {
                        if (it?.shouldFetchUserProfile == true) {
                            sharedViewModel.refreshUserProfile(true)
                        }
                        checkoutViewModel.trackAddOrEditBillingAddress()
                        findNavController().navigate(
                            NavigationHelper.addOrEditBillingAddressScreen(
                                flow = it,
                            )
                        )
                    },
                    openCouponsScreen = {
                        findNavController().navigate(
                            NavigationHelper.openGiftcardScreen(
                                showGiftCard = false
                            )
                        )
                    },
                    openGiftCardScreen = {
                        findNavController().navigate(
                            NavigationHelper.openGiftcardScreen(
                                showGiftCard = true
                            )
                        )
                    },
                    openPaymentScreen = {
                        // The graph's payments activity, started for its answer (an other payment option).
                        NavigationHelper.paymentsFragmentFlow(
                            entryPoint = CHECKOUT_SOURCE_JARVIS,
                            cartOrderId = checkoutViewModel.getCartOrderId(),
                            showAddPaymentAsDefault = true,
                            isMobileEmailAdded = false,
                            paymentSetUpId = checkoutViewModel.getPaymentTextBlockId()
                        ).let { directions ->
                            val payments = findNavController().graph.findNode(directions.actionId) as ActivityNavigator.Destination
                            paymentsResultLauncher.launch(Intent(payments.intent).putExtras(directions.arguments))
                        }
                    },
                    onSubmitOrder = CheckoutComposeFragmentSubmitOrderHandler(this@CheckoutComposeFragment),
                    openOrderConfirmation = { event ->
                        // As CheckoutComposeFragmentNavigationEventHandler: the details on the shared view model, then
                        // the graph's confirmation in place of the checkout (back goes to the cart, not the placed order).
                        sharedViewModel.orderConfirmationDetails = event.orderConfirmationUiModel.orderConfirmationDetailsData
                        findNavController().navigate(event.navigationId, event.orderConfirmationUiModel.orderConfirmationDetail,
                            navOptions { popUpTo(R.id.ecc_checkout) { inclusive = true } })
                    },
                    handleOnDeliveryCustom = { navController ->
                        NavigationBackStackHandler(navController = navController)
                    },
                    editDeliveryMode = {
                        findNavController().navigate(NavigationHelper.deliveryInstallScreen())
                    },
                    handleCardVerificationFrictionFlow = onEventHandle,
                    editContactInfoEvent = CheckoutComposeFragmentEditContactInfoHandler(this@CheckoutComposeFragment),
                    onAlternatePickupEvent = CheckoutComposeFragmentAlternatePickupEventHandler(this@CheckoutComposeFragment),
                    showLoadingState = {
                        CheckoutLoadingState(loadingType = it)
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val cartCheckoutActivity =
            activity as? CartCheckoutActivity
        cartCheckoutActivity?.om_currentAndPreviousPage = "checkout"
        // Registered again on every resume, so the delivery method result from the location screen
        // is picked up whenever this fragment returns to the foreground.
        listenForResult(
            2131363187,
            this
        ) { requestKey, resultCode, intent ->
            intent?.getParcelableExtra<SelectedCheckOutMethodDeliveryModel?>(
                SELECTED_CHECKOUT_METHOD_LOCATION_INFO
            )?.let {
                checkoutViewModel.updateToPreferredLocation(
                    selectedPickupInStore = it.selectedCheckoutDeliveryMethod,
                    zipCode = it.buildZipCode,
                    buildName = it.buildLocationName,
                    buildAddress = it.buildAddress
                )
            }
        }
        handleRefreshCheckoutDetails()
    }

    /**
     * After a purchase attempt, any failed orders are shown in a snackbar, and checkout is then
     * always re-reviewed so the screen matches the server state.
     */
    internal fun handleRefreshCheckoutDetails() {
        listenForResult(
            2131363185,
            this
        ) { requestKey, resultCode, intent ->
            val model: PurchaseResultModel? =
                intent?.getParcelableExtra(BUNDLE_PURCHASE_SUCCESS_SNACKBAR_MESSAGE)
            // The not-null-or-empty check guarantees that model is non-null, which is what makes
            // the following !! safe to reach.
            if (model?.orderPlaceFailedList.isNullOrEmpty().not()) {
                checkoutViewModel.showSnackbar(
                    model!!.orderPlaceFailedList
                )
            }
            checkoutViewModel.initiateAndReviewCheckout()
        }
    }

    @Composable
    private fun NavigationBackStackHandler(navController: NavController) {
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // Re-runs on each back stack change so that a gift card selection, stored in the new
        // entry's arguments under "selectedAddress", is applied when that entry becomes current.
        LaunchedEffect(navBackStackEntry) {
            val onResult: (CombinedGiftCardDataModel?) -> Unit = { model ->
                if (model != null) {
                    checkoutViewModel.applyGiftCardChanges(model)
                }
            }
            navBackStackEntry?.apply {
                arguments?.apply {
                    (getParcelable<CombinedGiftCardDataModel?>("selectedAddress"))?.apply {
                        onResult.invoke(
                            this
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BlueTriangleWrapper.screenRendered(BlueTriangleWrapper.BlueTriangleTimerConstants.CHECKOUT.pageName)
        // Results from child screens arrive through this entry's SavedStateHandle. Observing with
        // viewLifecycleOwner ties the observers to the view, so they are dropped with it and added
        // again when the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<CombinedGiftCardDataModel?>("selectedAddress")
                .observe(viewLifecycleOwner) { response ->
                    if (response != null) {
                        checkoutViewModel.applyGiftCardChanges(response)
                    }
                }

        }

        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<MLMPanelUIModel?>("selectedMyLowesMoney")
                .observe(viewLifecycleOwner) { response ->
                    if (response != null) {
                        checkoutViewModel.processSelectedMLMPanel(response)
                    }
                }
        }
        // Reads the current UI state once, so the OTP flag is only forwarded when the security
        // config is already loaded at view creation. It is not refreshed here when the config
        // arrives later.
        checkoutViewModel.uiStateFlow.value?.securityConfigModel?.let {
            it.isOtpEnabled
                ?.let { otpFrictionFlowViewModel.setFrictionFlowData(Pair(it, { })) }
        }

        otpFrictionFlowViewModel.otpVerificationResult.observe(viewLifecycleOwner) { argument ->
            argument?.let { value ->
                RefreshRAVToken(value)
            }
        }

        // The token is read before fetchUserMfaStatus, so it reflects the state at view creation
        // and not the result of that fetch.
        val mfaToken = checkoutViewModel.uiStateFlow.value?.securityConfigModel?.mfaToken
        checkoutViewModel.fetchUserMfaStatus()
        mfaToken?.let {
            otpFrictionFlowViewModel.setMfaToken(mfaToken)
        }
    }

    @Composable
    private fun CheckoutLoadingState(loadingType: CheckoutLoadingType) {
        // With NONE nothing is drawn. Any other type covers the whole screen so the content
        // underneath cannot be touched until loading ends.
        if (loadingType != CheckoutLoadingType.NONE) {
            // Full-screen box that swallows touches while loading
            Box(modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {}) {
                when (loadingType) {
                    // BOTTOM_BAR shows a thin bar at the bottom edge. Every other loading type
                    // shows a centered spinner.
                    CheckoutLoadingType.BOTTOM_BAR -> {
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            color = BPColor.Accents.accentsColor
                        )
                    }

                    else -> {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = BPColor.Accents.accentsColor
                        )
                    }
                }
            }
        }
    }

    /** Leaves the checkout for the cart it was opened from. */
    internal fun goBackToHome() {
        findNavController().popBackStack()
    }

    /** An error screen's answer: a retry reviews the checkout again. */
    internal fun handleError(isRetry: Boolean, errorCode: String, paymentType: PaymentType) {
        if (isRetry) {
            checkoutViewModel.initiateAndReviewCheckout()
        }
    }

    /**
     * An alias for _viewModel. Accessing it creates the view model lazily, so the first access
     * must come after injection has set checkoutViewModelFactory.
     */
    internal val checkoutViewModel: CheckoutViewModel
        get() = _viewModel
}
