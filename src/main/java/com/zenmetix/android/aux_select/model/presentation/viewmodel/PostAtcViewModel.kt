package com.zenmetix.android.aux_select.model.presentation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.helper.PDPGaugeAnalyticsHelper
import com.zenmetix.android.analytics.helper.purchase.PurchaseAnalyticsHelper
import com.zenmetix.android.analytics.model.ATCAnalyticsData
import com.zenmetix.android.analytics.model.AdditionalServiceAnalyticsModel
import com.zenmetix.android.analytics.model.GaugeServiceDetails
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageType
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_availability_fulfillment.deliveryzip.DeliveryZipUseCase
import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddOrRemoveAdditionalServiceItems
import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddRemoveItemsAndService
import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddRemoveServiceItem
import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddRemoveServicePayload
import com.zenmetix.android.aux_select.R
import com.zenmetix.android.aux_select.model.analytics.PostAtcAnalyticsHelper
import com.zenmetix.android.aux_select.model.models.appendProtectionPlanServiceName
import com.zenmetix.android.aux_select.model.models.appendServiceName
import com.zenmetix.android.aux_select.model.models.buildAnalyticsItemId
import com.zenmetix.android.aux_select.model.models.isHaulAwaySelected
import com.zenmetix.android.aux_select.model.models.isInstallationSelected
import com.zenmetix.android.aux_select.model.models.isProtectionPlanSelected
import com.zenmetix.android.aux_select.model.models.mapToPostAtcUiModels
import com.zenmetix.android.aux_select.model.models.selectedProtectionPlanId
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.android.aux_select.model.repo.PostAtcRepository
import com.zenmetix.android.aux_select.model.utils.NavigationEvent
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.helper.CustomerType
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.ktx.toDisplayText
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccAdditionalServiceOption
import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccViewCartResponse
import com.zenmetix.android.core.minicart.ecc.remote.model.response.hasInstallerDelivery
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.utils.AdditionalServicesTypes
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.utils.FulfillmentType
import com.zenmetix.android.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class PostAtcViewModel(
    savedStateHandle: SavedStateHandle,
    private val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    private val postAtcAnalyticsHelper: PostAtcAnalyticsHelper,
    private val pdpGaugeAnalyticsHelper: PDPGaugeAnalyticsHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val postAtcRepository: PostAtcRepository,
    private val localRemoteConfig: LocalRemoteConfigImpl,
    private val deliveryZipUseCase: DeliveryZipUseCase,
) : ProductSelectionViewModel() {

    var showBanner: Boolean? = null
    private var selectedOmniItemId: String? = null
    private var storeAndDcJob: Job? = null
    private lateinit var addToCartResponseData: AddToCartResponse

    private val additionalServicesState =
        MutableStateFlow<List<ProductDetailAdditionalServiceUIModel>>(listOf())

    val additionalServicesStream: StateFlow<List<ProductDetailAdditionalServiceUIModel>> =
        additionalServicesState

    private val productDetails: List<ProductDetailAdditionalServiceUIModel>? =
        savedStateHandle["product_details"]

    private val subTotalState = MutableStateFlow("")

    val subTotalStream = subTotalState.asStateFlow()

    private val productDetailState = MutableStateFlow(ProductDetailUIModel())

    val productDetailStream = productDetailState.asStateFlow()

    private val navigationEvents = SingleLiveEvent<NavigationEvent>()

    val navigationEventsPublic: SingleLiveEvent<NavigationEvent> = navigationEvents

    /**
     * The continue-to-cart checkbox is shown only when the speed-bump switch is on and the
     * customer is DIY. This is read once, at creation.
     */
    private val additionalServiceItemState = MutableStateFlow(
        AdditionalServiceItemUIModel(
            isLoading = false,
            isContinueToCartShowing = localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_LPP_SPEEDBUMP) && UserManager.getCustomerType() == CustomerType.DIY.name,
            onCheckedChangeListener = {},
        )
    )

    val additionalServiceItemStream = additionalServiceItemState.asStateFlow()

    /**
     * Clicking emits a one-shot navigation event to continue to the cart.
     */
    val continueToCartState = mutableStateOf(
        AdditionalServiceItemUIModel(
            onClickListener = {
                navigationEvents.i(NavigationEvent.NavigateToContinueToCart)
            },
        )
    )
    private val responseLiveData = MutableLiveData<ResponseState<*>>()
    private val pendingAdditionalServices = arrayListOf<ProductDetailAdditionalServiceUIModel>()
    var isFirstLoad = true
    var snackbarShown: Boolean = false

    /**
     * Shows the pickup snackbar for installation, haul-away or RTF when the chosen fulfillment is
     * pickup. EPP and assembly never trigger it.
     */
    fun showPickupSnackbar(serviceType: AdditionalServicesTypes) {
        val isRTF = serviceType == AdditionalServicesTypes.RTF
        var isPickupItem = false
        if (serviceType != AdditionalServicesTypes.EPP && serviceType != AdditionalServicesTypes.ASSEMBLY) {
            val isInstallation = serviceType == AdditionalServicesTypes.INSTALLATION
            val isHaulAway = serviceType == AdditionalServicesTypes.HAUL_AWAY
            // The last selected fulfillment across all cart items decides whether the item is picked up
            addToCartResponseData.cartItems?.forEach { item ->
                item.getFulfillments()?.forEach {
                    // Each selected fulfillment overwrites the flag, so only the last one seen
                    // counts.
                    if (it.getSelected() == true) {
                        isPickupItem = it.getFulfillmentType() == FulfillmentType.PICKUP.fulfillmentType
                    }
                }
            }
            if ((isInstallation || isHaulAway || isRTF) && isPickupItem) {
                snackbarShown = true
                val alertMessage = NavigationEvent.ShowSnackbar(
                    message = R.string.additional_service_unavailable_for_pickup_snackbar_message
                )
                navigationEvents.i(alertMessage)
            }
        }
    }

    /**
     * Does nothing unless GHF is enabled. The card's own children list is replaced, and a copy in
     * the state list is updated for the matching service type.
     */
    fun updateAdditionalServiceChildren(
        additionalServiceCard: ProductDetailAdditionalServiceUIModel,
        showChildrenAdditionalServices: Boolean
    ) {
        if (!localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_GHF)) {
            return
        }
        // Child services are told apart by product code: "62" when the children are shown, "4" otherwise
        val filteredChildren = additionalServiceCard.allChildren?.filterTo(ArrayList()) { service ->
            if (showChildrenAdditionalServices) service.productCode == "62"
            else service.productCode == "4"
        }
        additionalServiceCard.children = filteredChildren

        // Matching is by service type, so every card with that type is updated.
        additionalServicesState.value = additionalServicesState.value.map { productDetails ->
            if (productDetails.serviceType == additionalServiceCard.serviceType) {
                productDetails.copy(
                    children = filteredChildren,
                    showChildren = showChildrenAdditionalServices,
                )
            } else {
                productDetails
            }
        }
    }

    private fun setAdditionalServicesLoading(isLoading: Boolean) {
        additionalServiceItemState.update {
            it.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * Builds one string from every service in product_details, in list order. Each append helper
     * adds its own separator, and the last one is trimmed below.
     */
    private fun buildServiceTypeName(analyticsIVM: String): String {
        val serviceTypeName = StringBuilder()
        productDetails?.forEach { service ->
            when (service.serviceType) {
                AdditionalServicesTypes.EPP -> {
                    appendProtectionPlanServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        isProtectionPlanSelected,
                        selectedProtectionPlanId,
                        analyticsIVM,
                        serviceTypeName
                    )
                }

                AdditionalServicesTypes.INSTALLATION -> {
                    appendServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        isInstallationSelected,
                        analyticsIVM,
                        "ilb",
                        serviceTypeName
                    )
                }

                AdditionalServicesTypes.HAUL_AWAY -> {
                    appendServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        isHaulAwaySelected,
                        analyticsIVM,
                        "haul_away",
                        serviceTypeName
                    )
                }

                AdditionalServicesTypes.ASSEMBLY -> {
                    appendServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        false,
                        analyticsIVM,
                        "lab",
                        serviceTypeName
                    )
                }

                AdditionalServicesTypes.RTF -> {
                    appendServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        isHaulAwaySelected,
                        analyticsIVM,
                        "custom_rtf",
                        serviceTypeName
                    )
                }

                AdditionalServicesTypes.GHF -> {
                    appendServiceName(
                        postAtcAnalyticsHelper,
                        service,
                        isInstallationSelected,
                        analyticsIVM,
                        "ghf",
                        serviceTypeName
                    )
                }

                else -> {}
            }
        }
        // Drop the trailing separator
        if (serviceTypeName.isNotEmpty()) {
            // Removes exactly one character, the separator left by the last append.
            serviceTypeName.deleteCharAt(serviceTypeName.length - 1)
        }
        return serviceTypeName.toString()
    }

    fun updateFromAddToCartResponse(addToCartResponse: AddToCartResponse) {
        addToCartResponseData = addToCartResponse
        val productInfo = addToCartResponseData.cartItems?.firstOrNull()?.getProductInfo()
        val selectedFulFillment = addToCartResponseData.cartItems?.firstOrNull()?.getFulfillments()
            ?.firstOrNull { it.getSelected() == true }
        var storeId: String? = null
        var dcId: String? = null

        storeAndDcJob?.cancel()
        storeAndDcJob = viewModelScope.launch {
            deliveryZipUseCase.getLocalStoreAndDcInfo().collect { localStoreAndDcInfo ->
                storeId = localStoreAndDcInfo?.storeID
                dcId = localStoreAndDcInfo?.dcId
                productDetailState.update {
                    it.copy(itemNumber = localStoreAndDcInfo?.storeID, productName = localStoreAndDcInfo?.dcId)
                }
            }
        }

        // Chooses the icon and label pair. Pickup without installer delivery uses the in-store
        // purchase label, and unknown types fall back to the pickup pair.
        val fulfillmentIcon = when (selectedFulFillment?.getFulfillmentType()) {
            "EXPEDITED_DELIVERY" -> {
                Pair(R.drawable.delivery, R.string.available_fulfillment_expedited_delivery)
            }

            "PICKUP" -> {
                if (hasInstallerDelivery(selectedFulFillment?.getOptions())) {
                    Pair(R.drawable.pickup, R.string.available_fulfillment_in_store_pickup)
                } else {
                    Pair(2131231871, R.string.available_fulfillment_in_store_purchase)
                }
            }

            "PARCEL" -> {
                Pair(R.drawable.online_shipping, R.string.available_fulfillment_online_shipping)
            }

            else -> {
                Pair(R.drawable.pickup, R.string.available_fulfillment_in_store_pickup)
            }
        }

        // The text is null when no fulfillment is selected or its type is missing.
        val fulfillmentText = if (selectedFulFillment?.getFulfillmentType() != null) {
            val isInstallerDelivery =
                hasInstallerDelivery(selectedFulFillment.getOptions())
            val fulfillmentTypeStatus = selectedFulFillment.getFulfillmentTypeStatus()
            val promiseDateStatus = selectedFulFillment.getPromiseDateStatus()
            when (selectedFulFillment.getFulfillmentType()) {
                "DELIVERY", "PARCEL", "EXPEDITED_DELIVERY" -> {
                    // "Today" and "Tomorrow" are shown as they are. Any other promise status falls
                    // back to the formatted availability date. If both are absent, "null" is
                    // appended.
                    val formattedDate = promiseDateStatus?.takeIf { it == "Today" || it == "Tomorrow" }
                        ?: selectedFulFillment.getAvailabilityTime()?.let {
                            formatDateString(it)
                        }
                    StringBuilder()
                        .append(fulfillmentTypeStatus.toDisplayText())
                        .append(" ")
                        .append(formattedDate)
                        .toString()
                }

                "TRUCK" -> {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(
                        selectedFulFillment.getItmConsolidationDate()?.let {
                            formatDateString(it)
                        }
                    )
                    stringBuilder.toString()
                }

                "PICKUP" -> {
                    if (isInstallerDelivery) "Installer Delivery"
                    else "${fulfillmentTypeStatus.toDisplayText()} ${promiseDateStatus.toDisplayText()}"
                }

                else -> {
                    "${fulfillmentTypeStatus.toDisplayText()} ${promiseDateStatus.toDisplayText()}"
                }
            }
        } else {
            null
        }

        // The image URL is the host plus the relative path. With no product info, the path part
        // becomes "null".
        productDetailState.value = ProductDetailUIModel(
            image = "https://images.retailer.example" + productInfo?.getImageUrl(),
            cost = FormatUtility.formatPrice(addToCartResponseData.cartItems?.firstOrNull()?.getItemSummary()?.getTotalPrice()),
            rating = addToCartResponseData.cartItems?.firstOrNull()?.getItemSummary()?.getWasPrice()
                ?.let { FormatUtility.formatPrice(it) } ?: "",
            saving = if (addToCartResponseData.cartItems?.firstOrNull()?.getItemSummary()?.getMarkDownSaving()?.toInt() == 0)
                null
            else
                FormatUtility.formatPrice(addToCartResponseData.cartItems?.firstOrNull()?.getItemSummary()?.getMarkDownSaving()),
            model = "${productInfo?.getBrand()} ${productInfo?.getProductDescription()}",
            fulfillmentType = fulfillmentIcon,
            itemNumber = storeId,
            productName = dcId,
            fulfillmentText = fulfillmentText
        )

        // The subtotal is taken from the add-to-cart response only the first time. Afterwards,
        // onViewCartResponse keeps it current from the cart summary.
        if (subTotalState.value.isEmpty()) {
            subTotalState.value = FormatUtility.formatPrice(addToCartResponse.subTotal)
        }
        additionalServicesState.value = mapToPostAtcUiModels(
            addToCartResponse,
            onAddAdditionalServiceListener = ::onAdditionalServiceClick,
            productDetails = productDetails,
            onRemoveAdditionalServiceListener = ::onRemoveAdditionalService,
            onShowMoreOrLessListener = { show, additionalServiceCard ->
                if (additionalServiceCard.isSelected) {
                    if (additionalServiceCard.hasChildren) {
                        additionalServicesState.update { currentList ->
                            currentList.map { productDetails ->
                                if (!productDetails.isSelected || productDetails.serviceType == additionalServiceCard.serviceType) {
                                    productDetails.copy(
                                        showChildren = !additionalServiceCard.showChildren
                                    )
                                } else {
                                    productDetails.copy(
                                        showChildren = false
                                    )
                                }
                            }
                        }
                    } else {
                        additionalServicesState.update { currentList ->
                            currentList.map { productDetails ->
                                if (productDetails.serviceType == additionalServiceCard.serviceType) {
                                    productDetails.copy(
                                        showChildren = show
                                    )
                                } else {
                                    productDetails.copy(
                                        showChildren = false
                                    )
                                }
                            }
                        }
                    }
                } else {
                    additionalServicesState.update { currentList ->
                        currentList.map { productDetails ->
                            if (productDetails.serviceType == additionalServiceCard.serviceType) {
                                productDetails.copy(
                                    showChildren = show
                                )
                            } else {
                                productDetails.copy(
                                    showChildren = false
                                )
                            }
                        }
                    }
                }
            },
            localRemoteConfig = localRemoteConfig,
            isItemRtfSelected = showBanner ?: false,
            removePickupBanner = ::removePickupBanner,
            showEppOptions = ::showEppOptions,
        )

        // Each cart item overwrites the value, so the selected EPP of the last cart item wins. If
        // that item has none selected, the value becomes null.
        addToCartResponse.cartItems?.forEach { cartItem ->
            selectedOmniItemId =
                cartItem.getAdditionalServices()?.getEppList()?.find { it.getSelected() == true }?.getOmniItemId()
        }

        var itemNumberAndModel = ""
        // Only the last cart item's id survives the loop. With no cart items, the value stays
        // empty.
        addToCartResponse.cartItems?.forEach { cartItem ->
            itemNumberAndModel = buildAnalyticsItemId(
                cartItem.getProductInfo()?.getItemNumber(),
                cartItem.getProductInfo()?.getVendor(),
                cartItem.getProductInfo()?.getModel()
            )
        }
        val serviceTypeString = buildServiceTypeName(itemNumberAndModel)

        // Add-to-cart analytics need a quantity, a total price and a non-empty omni item id (or
        // item id as fallback). If any of these is missing, nothing is tracked. The id is passed
        // as the zipcode field.
        addToCartResponse.quantity?.let { quantity ->
            addToCartResponse.totalPrice?.let { totalPrice ->
                (addToCartResponse.omniItemId ?: addToCartResponse.itemId)?.takeIf { it.isNotEmpty() }?.let { zipcode ->
                    val price = run {
                        // The last price type across all items and prices wins. With no prices, it
                        // is an empty string.
                        var price = ""
                        addToCartResponse.cartItems?.forEach {
                            it.getPriceInfo()?.getPrices()?.forEach { prices ->
                                price = prices.getType().toString()
                            }
                        }
                        price
                    }
                    val pdpAnalyticsData = ATCAnalyticsData(
                        itemNumber = itemNumberAndModel,
                        itemPrice = totalPrice.toString(),
                        quantity = quantity,
                        serviceType = serviceTypeString,
                        zipcode = zipcode,
                        priceType = price,
                        priceAndFullfillmentSelected = "product-display_services_flyout",
                    )
                    // An empty service name means no listed service contributed a name, so no
                    // add-to-cart event is sent.
                    if (serviceTypeString.isNotBlank()) {
                        purchaseAnalyticsHelper.trackAddToCart(
                            pageName = GaugePageType.PRODUCT_DISPLAY.name,
                            addToCartAnalyticsData = pdpAnalyticsData,
                            atcAnalyticModel = buildAdditionalServiceAnalytics()
                        )
                        addToCartResponse.requiredToInstallItems?.let { requiredToInstall ->
                            requiredToInstall.forEach {
                                // A required-to-install item is tracked only when it has an omni
                                // item id, a quantity and a total price. It reuses the parent's
                                // price and price type.
                                if (it.productInfo?.getOmniItemId() != null && it.quantity != null && it.itemSummary?.getTotalPrice() != null) {
                                    val itemAndNumber = buildAnalyticsItemId(
                                        it.productInfo?.getItemNumber(),
                                        it.productInfo?.getVendor(),
                                        it.productInfo?.getModel()
                                    )
                                    val serviceName = buildServiceTypeName(itemAndNumber)
                                    val requiredToInstallAC = ATCAnalyticsData(
                                        itemNumber = itemAndNumber,
                                        itemPrice = pdpAnalyticsData.itemPrice,
                                        quantity = it.quantity ?: 0,
                                        serviceType = serviceName,
                                        zipcode = it.productInfo?.getOmniItemId() ?: "",
                                        priceType = pdpAnalyticsData.priceType,
                                        priceAndFullfillmentSelected = "product-display",
                                    )
                                    purchaseAnalyticsHelper.trackAddToCart(
                                        pageName = GaugePageType.PRODUCT_DISPLAY.name,
                                        addToCartAnalyticsData = requiredToInstallAC,
                                        atcAnalyticModel = buildAdditionalServiceAnalytics()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Flyout analytics are sent once per view model instance. Later rebuilds after add or
        // remove calls skip them.
        if (isFirstLoad) {
            trackServiceAnalytics(null)
            isFirstLoad = false
        }
        if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_GHF)) {
            // After a rebuild, the first selected card that has children is reset to its collapsed
            // child set. This keeps the GHF children in step with the fresh list.
            val expandedCard = additionalServicesState.value.firstOrNull { it.hasChildren && it.isSelected }
            if (expandedCard != null) {
                updateAdditionalServiceChildren(
                    additionalServiceCard = expandedCard,
                    showChildrenAdditionalServices = false
                )
            }
        }
    }

    /**
     * Loading turns on before the call. It is cleared only in onViewCartResponse for success or
     * failure.
     */
    private fun onAdditionalServiceClick(
        postAtcEvent: String,
        additionalServiceCard: ProductDetailAdditionalServiceUIModel?,
    ) {
        setAdditionalServicesLoading(true)
        viewModelScope.launch(ioDispatcher) {
            onViewCartResponse(
                postAddServiceItems(postAtcEvent, additionalServiceCard),
                postAtcEvent,
                additionalServiceCard?.serviceType
            )
        }
    }

    private fun onRemoveAdditionalService(additionalServiceItems: AddOrRemoveAdditionalServiceItems?) {
        setAdditionalServicesLoading(true)
        additionalServiceAddedCheck(additionalServiceItems, true)
    }

    private fun removePickupBanner() {
        showBanner = false
    }

    private fun showEppOptions(
        additionalServiceCard: ProductDetailAdditionalServiceUIModel,
        show: Boolean,
    ) {
        updateAdditionalServiceChildren(additionalServiceCard, show)
    }

    /**
     * The action string doubles as the identifier that onViewCartResponse checks for
     * "delete-service".
     */
    private fun additionalServiceAddedCheck(
        additionalServiceItems: AddOrRemoveAdditionalServiceItems?,
        isServiceDeleted: Boolean,
    ) {
        viewModelScope.launch(ioDispatcher) {
            val action = if (isServiceDeleted) "delete-service" else "add-service"
            onViewCartResponse(postAddOrRemoveService(additionalServiceItems, action), action, null)
        }
    }

    /**
     * The parent cart item id is preferred, and the item's own id is used when there is no parent.
     * Exactly one service item is sent.
     */
    private suspend fun postAddOrRemoveService(
        serviceItems: AddOrRemoveAdditionalServiceItems?,
        postAtcEvent: String,
    ) = postAtcRepository.updateCartServices(
        addToCartResponseData.cartId,
        AddRemoveServicePayload(
            isEcc = true,
            cartItems = listOf(
                AddRemoveItemsAndService(
                    serviceItems?.cartItem?.getParentCartItemId() ?: serviceItems?.cartItem?.getCartItemId(),
                    postAtcEvent,
                    listOf(
                        AddRemoveServiceItem(
                            serviceType = serviceItems?.serviceOption?.getAdditionalServiceType(),
                            quantity = serviceItems?.serviceOption?.getQuantity(),
                            cartItemId = serviceItems?.serviceOption?.getCartItemId(),
                            omniItemCode = serviceItems?.serviceOption?.getOmniItemId(),
                            requiredServices = serviceItems?.serviceOption?.getRtfItems()
                        )
                    )
                )
            )
        )
    )

    /**
     * "add-custom-rtf" sends one item per RTF omni item id, so an empty or null list sends none.
     * Every other action sends one item keyed by the card's cart item id.
     */
    private suspend fun postAddServiceItems(
        postAtcEvent: String,
        additionalServiceCard: ProductDetailAdditionalServiceUIModel?,
    ) = postAtcRepository.updateCartServices(
        addToCartResponseData.cartId,
        AddRemoveServicePayload(
            isEcc = true,
            cartItems = listOf(
                AddRemoveItemsAndService(
                    parentCartItemId = additionalServiceCard?.parentCartItemId,
                    action = postAtcEvent,
                    serviceItems = when (postAtcEvent) {
                        "add-custom-rtf" -> ArrayList<AddRemoveServiceItem>().apply {
                            additionalServiceCard?.customRtfOmniItemIds?.forEach { service ->
                                add(
                                    AddRemoveServiceItem(
                                        omniItemCode = service
                                    )
                                )
                            }
                        }
                        else -> listOf(
                            AddRemoveServiceItem(
                                cartItemId = additionalServiceCard?.cartItemId
                            )
                        )
                    }
                )
            )
        )
    )

    /**
     * Copies the card for the info sheet, so that tapping info closes the sheets instead of
     * running the card's own info action. Fields not listed keep their defaults.
     */
    fun additionalServicesInfoUIModel(
        uiModel: ProductDetailAdditionalServiceUIModel,
        closeBottomSheets: () -> Unit,
    ) = ProductDetailAdditionalServiceUIModel(
        title = uiModel.title,
        subtitle = uiModel.subtitle,
        serviceType = uiModel.serviceType,
        isSelected = uiModel.isSelected,
        priceText = uiModel.priceText,
        infoText = uiModel.infoText,
        footerText = uiModel.footerText,
        itemId = uiModel.itemId,
        onInfoClickListener = { closeBottomSheets() },
        options = uiModel.options,
        children = uiModel.children,
        onAddListener = uiModel.onAddListener,
        onRemoveListener = uiModel.onRemoveListener,
        closeBottomSheets = closeBottomSheets,
    )

    /**
     * The button is enabled only while no service call is in flight. When the continue-to-cart
     * checkbox is shown, it must also be checked. The service list takes part only so that a list
     * change re-emits the value.
     */
    fun viewCartEnabledStream() = combine(
        additionalServicesState,
        additionalServiceItemState,
    ) { additionalServices, additionalServiceItem ->
        additionalServices to additionalServiceItem
    }.map { (_, additionalServiceItem) ->
        !additionalServiceItem.isLoading &&
            (!additionalServiceItem.isContinueToCartShowing || additionalServiceItem.isAllServicesChecked)
    }

    /**
     * Applies the result of a cart-service call. On success, the add-to-cart snapshot is refreshed
     * from the view-cart response and the whole screen is rebuilt. On failure, loading is cleared
     * and a try-again snackbar is shown. Any other state is ignored, so loading stays on.
     */
    fun onViewCartResponse(
        state: ResponseState<*>, additionalServiceIdentifier: String,
        serviceType: AdditionalServicesTypes?,
    ) {
        when (state) {
            is Success<*> -> {
                setAdditionalServicesLoading(false)
                responseLiveData.i(state)
                val items = (state.data as EccViewCartResponse?)?.getCartItems()
                val cartSubTotal =
                    (state.data as EccViewCartResponse?)?.getCartSummary()?.getSubTotal()
                // Cart items are matched to view-cart items by cart item id. When an item has no
                // match, its services, required-to-install and RTF data are set to null rather
                // than kept.
                addToCartResponseData.cartItems?.forEachIndexed { index, addToCartItem ->
                    val viewCartItem = items?.find {
                        it.getCartItemId() == addToCartItem.getCartItemId()
                    }
                    // Runs once per cart item, but every pass writes the same cart subtotal.
                    subTotalState.value = FormatUtility.formatPrice(cartSubTotal)
                    addToCartResponseData.cartItems?.get(index)?.setAdditionalServices(viewCartItem?.getAdditionalServices())
                    addToCartResponseData.cartItems?.get(index)?.setRequiredToInstall(viewCartItem?.getRequiredToInstall())
                    addToCartResponseData.cartItems?.get(index)?.setRtf(viewCartItem?.getRtf())
                }
                // Only removals send the per-service remove analytics here; additions rely on the
                // tracking done by updateFromAddToCartResponse.
                if (additionalServiceIdentifier == "delete-service") {
                    trackServiceAnalytics(serviceType)
                }
                // Rebuilds every derived state from the patched snapshot. This is also what
                // re-runs the add-to-cart tracking below.
                updateFromAddToCartResponse(addToCartResponseData)
            }
            is Failure<*> -> {
                responseLiveData.i(state)
                setAdditionalServicesLoading(false)
                val alertMessage = NavigationEvent.ShowSnackbar(
                    message = R.string.alert_message_try_again_later
                )
                navigationEvents.i(alertMessage)
            }
            else -> {}
        }
    }

    /**
     * Records the chosen id, then sends the EPP with that omni item id as an add against the last
     * cart item. If no EPP matches, nothing is sent and loading is not shown.
     */
    fun selectAdditionalService(idChild: String) {
        selectedOmniItemId = idChild
        val keyAdditionalService =
            addToCartResponseData.cartItems?.flatMap { it.getAdditionalServices()?.getEppList() ?: listOf() }
                ?.find { it.getOmniItemId() == idChild } ?: return

        setAdditionalServicesLoading(true)
        val additionalServiceItem = AddOrRemoveAdditionalServiceItems(
            keyAdditionalService,
            addToCartResponseData.cartItems?.lastOrNull()
        )

        additionalServiceAddedCheck(
            additionalServiceItems = additionalServiceItem,
            isServiceDeleted = false
        )
    }

    /**
     * Checking the box also clears any checkbox error.
     */
    fun setAdditionalServiceChecked(isChecked: Boolean) {
        additionalServiceItemState.update {
            it.copy(
                showCheckboxError = false,
                isAllServicesChecked = isChecked
            )
        }
    }

    fun trackServiceAnalytics(serviceType: AdditionalServicesTypes?) {
        // additional service flyout analytics
        val additionalServiceList = arrayListOf<EccAdditionalServiceOption>()
        val additionalServiceListEvent = arrayListOf<GaugeServiceDetails>()
        val modelString =
            addToCartResponseData.cartItems?.first()?.getProductInfo()?.getModel().orEmpty()
        // Model and vendor get the same normalization. For example, "Ab 12/3-X" becomes
        // "ab_12/3-x", then "ab_12_3_x". Any other character outside letters, digits, "_", ".",
        // "," and "^" is dropped, and runs of "_" are collapsed.
        val removeWhitespaceModel: String =
            modelString.lowercase(Locale.ROOT).replace(Regex("\\s+"), "_")
        val removeSpecialCharsAndDoubleUnderscoreModel: String =
            removeWhitespaceModel.replace(Regex("[/-]"), "_")
                .replace(Regex("[^\\p{L}^\\p{Nd}_.,]+"), "")
        val removeSpecialCharsAndDoubleUnderscoreModelName: String =
            removeSpecialCharsAndDoubleUnderscoreModel.replace(Regex("\\_+"), "_")
        val vendor = addToCartResponseData.cartItems?.first()
            ?.getProductInfo()?.getVendor().orEmpty()
        val removeWhitespaceVendor: String =
            vendor.lowercase(Locale.ROOT).replace(Regex("\\s+"), "_")
        val removeSpecialCharsVendor: String =
            removeWhitespaceVendor.replace(Regex("[/-]"), "_")
                .replace(Regex("[^\\p{L}^\\p{Nd}_.,]+"), "")
        val removeSpecialCharsAndDoubleUnderscoreVendor: String =
            removeSpecialCharsVendor.replace(Regex("\\_+"), "_")

        val productCode =
            addToCartResponseData.cartItems?.first()?.getProductInfo()?.getItemNumber()

        val itemNumberAndModelAndVendor =
            buildAnalyticsItemId(
                productCode,
                removeSpecialCharsAndDoubleUnderscoreModelName,
                removeSpecialCharsAndDoubleUnderscoreVendor
            )

        // Collects EPP, ILB, GHF and haul-away options from all cart items, in that order per
        // item.
        addToCartResponseData.cartItems?.forEach { cartItem ->
            cartItem.getAdditionalServices()?.apply {
                getEppList()?.let { additionalServiceList.addAll(it) }
                getIlbList()?.let { additionalServiceList.addAll(it) }
                getGhfList()?.let { additionalServiceList.addAll(it) }
                getHaulAwayList()?.let { additionalServiceList.addAll(it) }
            }
        }

        if (serviceType != null) {
            // The match is case-sensitive, so only services whose type equals the service name
            // exactly are reported.
            additionalServiceList.forEach { addedAdditionalServiceItem ->
                if (addedAdditionalServiceItem.getAdditionalServiceType()
                        .equals(serviceType.serviceName, ignoreCase = false)
                ) {
                    additionalServiceListEvent.add(
                        postAtcAnalyticsHelper.buildGaugeServiceDetails(
                            addedAdditionalServiceItem,
                            itemNumberAndModelAndVendor,
                            addToCartResponseData.omniItemId
                        )
                    )
                }
            }
        } else {
            additionalServiceList.forEach { addedAdditionalServiceItem ->
                additionalServiceListEvent.add(
                    postAtcAnalyticsHelper.buildGaugeServiceDetails(
                        addedAdditionalServiceItem,
                        itemNumberAndModelAndVendor,
                        addToCartResponseData.omniItemId
                    )
                )
            }
        }

        // AddToCartAnalytics
        val cartRequiredToInstall = if (addToCartResponseData.requiredToInstallItems?.isNotEmpty() == true) {
            arrayListOf<ATCAnalyticsData>().apply {
                addToCartResponseData.requiredToInstallItems?.forEach {
                    val requiredItemNumber = buildAnalyticsItemId(
                        it.productInfo?.getItemNumber(),
                        it.productInfo?.getVendor(),
                        it.productInfo?.getModel()
                    )
                    val quantity = it.quantity
                    // Required items without a quantity are left out of the list.
                    if (quantity != null) {
                        add(
                            ATCAnalyticsData(
                                itemNumber = requiredItemNumber,
                                itemPrice = it.itemSummary?.getTotalPrice().toString(),
                                quantity = quantity,
                                serviceType = buildServiceTypeName(requiredItemNumber),
                                zipcode = it.productInfo?.getOmniItemId().toString(),
                                priceType = "",
                                priceAndFullfillmentSelected = "product-display",
                            )
                        )
                    }
                }
            }
        } else {
            null
        }
        val filteredFullFilment = addToCartResponseData.cartItems?.first()
            ?.getFulfillments()?.firstOrNull { it.getSelected() == true }
        val fulFillmentType = filteredFullFilment?.getFulfillmentType()

        // A removal reports only the first matching service, plus the normalized service name,
        // under the remove-service event.
        if (serviceType != null) {
            val variableMap = GaugeVariableMap().apply {
                put(
                    "products",
                    additionalServiceListEvent.first()
                )
                put(
                    "service_name",
                    serviceType.serviceName.orEmpty()
                        .lowercase(Locale.ROOT)
                        .replace(Regex("\\s+"), "_")
                        .replace(Regex("[/-]"), "_")
                        .replace(Regex("[^\\p{L}^\\p{Nd}_.,]+"), "")
                        .replace(Regex("\\_+"), "_")
                )
            }
            GaugeAnalyticsManager.trackState(GaugePage.PDP, variableMap)
            GaugeAnalyticsManager.trackEvent(GaugeEvent.PDP_ATC_REMOVE_SERVICE, variableMap, false)
        } else {
            // The first load reports all services, the first item's revenue, the selected
            // fulfillment type and any required-to-install items.
            val variableMap = GaugeVariableMap().apply {
                put("products", additionalServiceListEvent)
                put(
                    "revenue",
                    addToCartResponseData.cartItems?.first()?.getItemSummary()?.getTotalPrice()
                        .toString()
                )
                put("fulfillment_status", fulFillmentType)
                put("required_item", cartRequiredToInstall)
            }
            GaugeAnalyticsManager.trackState(GaugePage.PDP, variableMap)
            GaugeAnalyticsManager.trackEvent(GaugeEvent.PDP_ATC_FLYOUT, variableMap, false)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun formatDateString(date: String): String {
            return try {
                val outputFormat = FormatUtility.displayDateFormat
                val header = FormatUtility.convertDate(FormatUtility.inputDateFormat, outputFormat, date)
                    ?: FormatUtility.convertDate(FormatUtility.alternateInputDateFormat, outputFormat, date)
                    ?: FormatUtility.convertDate(FormatUtility.fallbackInputDateFormat, outputFormat, date)

                header.orEmpty()
            } catch (e: Exception) {
                Timber.a("format utility date format exception")
                ""
            }
        }

        /**
         * The protection plan flag counts as chosen only when an id is selected and the user is
         * logged in.
         */
        private fun buildAdditionalServiceAnalytics() = AdditionalServiceAnalyticsModel(
            "",
            "",
            "",
            !selectedProtectionPlanId.isNullOrEmpty() && UserManager.isLoggedIn(),
            isProtectionPlanSelected,
            isInstallationSelected,
            isHaulAwaySelected,
            false,
            true
        )
    }

    class Factory @Inject constructor(
        private val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
        private val postAtcAnalyticsHelper: PostAtcAnalyticsHelper,
        private val pdpGaugeAnalyticsHelper: PDPGaugeAnalyticsHelper,
        @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
        private val postAtcRepository: PostAtcRepository,
        private val localRemoteConfig: LocalRemoteConfigImpl,
        private val deliveryZipUseCase: DeliveryZipUseCase,
    ) : ViewModelStateFactory<PostAtcViewModel> {
        /**
         * The saved state handle must carry "product_details"; without it, service names and the
         * list mapping get null.
         */
        override fun create(handle: SavedStateHandle): ViewModel = PostAtcViewModel(
            savedStateHandle = handle,
            purchaseAnalyticsHelper = purchaseAnalyticsHelper,
            postAtcAnalyticsHelper = postAtcAnalyticsHelper,
            pdpGaugeAnalyticsHelper = pdpGaugeAnalyticsHelper,
            ioDispatcher = ioDispatcher,
            postAtcRepository = postAtcRepository,
            localRemoteConfig = localRemoteConfig,
            deliveryZipUseCase = deliveryZipUseCase,
        )
    }

}
