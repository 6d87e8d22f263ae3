package com.zenmetix.android.aux_select.model.views.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.model.ListMapAnalyticsData
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_cart_core.repository.remote.model.payload.AddOrRemoveAdditionalServiceItems
import com.zenmetix.android.aux_select.R
import com.zenmetix.android.aux_select.model.models.selectedAdditionalService
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.android.aux_select.model.presentation.viewmodel.PostAtcViewModel
import com.zenmetix.android.aux_select.model.utils.NavigationEvent
import com.zenmetix.android.aux_select.model.views.composables.PostAtcComposable
import com.zenmetix.android.aux_select.model.views.composables.PreImaginePostAtcComposable
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.bottomnavigation.startBottomNavActivity
import com.zenmetix.android.core.compose.BottomSheetSize
import com.zenmetix.android.core.compose.HeaderType
import com.zenmetix.android.core.compose.TitleAlignment
import com.zenmetix.android.core.compose.createBottomSheet
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.utils.AdditionalServicesTypes
import com.zenmetix.android.core.utils.BaymaxUtils
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.liftoff.baymax.domain.UserContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostAtcBottomSheetFragment : BottomSheetDialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: PostAtcViewModel.Factory

    private val postAtcViewModel: PostAtcViewModel by viewModels {
        GenericViewModelStateFactory(viewModelFactory, this, arguments)
    }

    private val addToCartViewModel: AddToCartViewModel by activityViewModels()

    private val snackbarHostState by lazy { SnackbarHostState() }

    private var suppressDismissAnalytics = false

    override fun getTheme() = R.style.TransparentBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with the same transparent style that getTheme returns and starts
        // expanded, so the sheet's own rounded content shows without a peek height.
        val dialog = BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialog)
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observed on the view lifecycle because the add-to-cart view model is shared with the
        // activity. Observing on the fragment instead would keep delivering results after this
        // view is destroyed.
        addToCartViewModel.addToCartMediator.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // Success is assumed to carry an AddToCartResponse. Any other payload type
                    // throws ClassCastException here.
                    val response = it.data as AddToCartResponse
                    postAtcViewModel.updateFromAddToCartResponse(response)
                    addToCartViewModel.delayNotification()
                }

                is Failure -> {
                    displayErrorMessage(R.string.generic_error)
                }

                else -> {}
            }
        }

        val bottomDrawerFeature = BaymaxUtils.getFeature(
            "abt_13199_cart_dynamicctabottomdrawer",
            UserContext().apply { pageType = "pdp" },
        )
        // The compose layout is used only when the feature is enabled and its variation is exactly
        // "variant". A null feature or any other variation falls back to the older sheet.
        val useNewLayout =
            bottomDrawerFeature?.enabled == true && bottomDrawerFeature?.variation == "variant"
        // The experiment is tracked whenever an analytics tag exists, even when the feature is
        // disabled, so both groups are recorded.
        bottomDrawerFeature?.analyticsTag?.let {
            postAtcViewModel.pdpGaugeAnalyticsHelper.trackExperiment(it)
        }
        return if (useNewLayout) {
            ComposeView(requireContext()).apply {
                setContent {
                    BottomSheetContent()
                }
            }
        } else {
            createBottomSheet(
                requireContext(),
                isScrollableContent = true,
                headerType = HeaderType.Title(
                    "Additional Services",
                    TitleAlignment.START,
                    ::onCloseBottomSheet
                ),
                sheetSizePercentage = BottomSheetSize.HEIGHT_95,
                modifier = Modifier.padding(BPSize.sheetPadding),
                contentModifier = Modifier.padding(horizontal = BPSize.horizontalPadding),
                viewContent = {
                    PreImagineSheetContent()
                },
            ).createView() as ComposeView
        }
    }

    @Composable
    private fun BottomSheetContent() {
        postAtcViewModel.additionalServices.collectAsState().value
            ?.let { additionalServices ->
                val subTotal = postAtcViewModel.subTotalStream.collectAsState().value
                // Only the Expanded and Hidden states are accepted, so the sheet can't settle
                // half-open.
                val sheetState = BPBottomSheetState { state ->
                    when (state) {
                        BottomSheetState.Expanded, BottomSheetState.Hidden -> true
                        else -> false
                    }
                }
                val learnMoreBottomSheetState = BPBottomSheetState { state ->
                    when (state) {
                        BottomSheetState.Expanded, BottomSheetState.Hidden -> true
                        else -> false
                    }
                }
                // rememberSaveable keeps the learn-more choice across configuration changes, so a
                // rotation reopens whichever sheet was showing.
                val showLearnMoreSheet = rememberSaveable { mutableStateOf(false) }
                if (showLearnMoreSheet.value) {
                    BPBottomSheet(
                        title = getString(R.string.learn_more),
                        params = BPBottomSheetParams(
                            onCloseIconClick = {
                                showLearnMoreSheet.value = false
                                sheetState.show()
                                sheetState.wasHidden.value = true
                            },
                            sheetState = learnMoreBottomSheetState,
                        ),
                    ) {
                        LearnMoreWebviewScreen()
                    }
                } else {
                    BPBottomSheet(
                        params = BPBottomSheetParams(
                            onCloseIconClick = { onCloseBottomSheet() },
                            isSwipeable = false,
                            sheetState = sheetState,
                        ),
                    ) {
                        BottomSheetBody(additionalServices, subTotal, showLearnMoreSheet, learnMoreBottomSheetState)
                    }
                }
            }
    }

    @Composable
    private fun BottomSheetBody(
        additionalServices: List<ProductDetailAdditionalServiceUIModel>,
        subTotal: String,
        showLearnMoreSheet: MutableState<Boolean>,
        sheetState: SheetState
    ) {
        val viewCartEnabled = postAtcViewModel.viewCartEnabledStream()
            .collectAsState(true).value
        val price = FormatUtility.formatPrice(subTotal)
        // Sorting by a boolean puts false first, so EPP services come last in this layout. The
        // sort is stable, so the order among the others is kept.
        val sortedAdditionalServices =
            additionalServices.sortedBy { it.selectionType == AdditionalServicesTypes.EPP }
        PostAtcComposable(
            price,
            {
                onCloseBottomSheet()
            },
            postAtcViewModel.continueCheckoutItemState.value
                    as AdditionalServiceItemUIModel,
            postAtcViewModel.productDetailState.collectAsState().value
                    as ProductDetailUIModel,
            sortedAdditionalServices,
            postAtcViewModel.eppAdditionalServicesForPlan.collectAsState()
                .value as AdditionalServiceItemUIModel?,
            viewCartEnabled,
            {
                // Flagging the plan as selected before marking it checked and selecting the item
                // lets observers of the item flow see the selection state before the service
                // change runs.
                postAtcViewModel.additionalServiceItemFlow.update { item ->
                    item.copy(isEppPlanSelected = true)
                }
                postAtcViewModel.setAdditionalServiceChecked(true)
                postAtcViewModel.selectAdditionalService(it)
            },
            onLearnMoreClick = {
                showLearnMoreSheet.value = true
                sheetState.show()
                sheetState.wasHidden.value = true
            }
        ) {
            postAtcViewModel.additionalServiceItemFlow.update { it.copy(isViewPlansClicked = true) }
        }
    }

    @Composable
    private fun PreImagineSheetContent() {
        // The cast assumes the services list has already loaded. A null value here throws at
        // composition.
        val additionalServices =
            postAtcViewModel.additionalServices.collectAsState()
                .value as List<ProductDetailAdditionalServiceUIModel>
        val viewCartEnabled = postAtcViewModel.viewCartEnabledStream()
            .collectAsState(true).value
        val sortedAdditionalServices =
            additionalServices.sortedBy { it.selectionType != AdditionalServicesTypes.EPP }
        PreImaginePostAtcComposable(
            servicesList = sortedAdditionalServices,
            selectedService = postAtcViewModel.eppAdditionalServicesForPlan.collectAsState()
                .value as AdditionalServiceItemUIModel?,
            snackbarHostState = snackbarHostState,
            continueItem = postAtcViewModel.continueCheckoutItemState.value
                    as AdditionalServiceItemUIModel,
            payload = postAtcViewModel.subTotalStream.value as String,
            viewCartEnabled = viewCartEnabled,
            selectedEppItem = { itemNumber ->
                postAtcViewModel.additionalServiceItemFlow.update { item ->
                    item.copy(isEppPlanSelected = true)
                }
                postAtcViewModel.setAdditionalServiceChecked(true)
                postAtcViewModel.selectAdditionalService(itemNumber)
            },
            continueVisit = {
                onCloseBottomSheet()
            },
        ) {
            postAtcViewModel.additionalServiceItemFlow.update { it.copy(isViewPlansClicked = true) }
        }
    }

    /**
     * Messages go to the snackbar host shared by both layouts. They launch in the fragment's
     * lifecycle scope, so they are cancelled when the fragment is destroyed.
     */
    private fun displayErrorMessage(message: Int) {
        lifecycleScope.launch {
            snackbarHostState.showSnackbar(getString(message))
        }
    }

    private fun onCloseBottomSheet() {
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        // Hiding through the behavior, rather than calling dismiss directly, lets the dialog run
        // its normal hide path. The flag below is set in the same call, before any dismissal
        // callback can check it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        suppressDismissAnalytics = true
        GaugeVariableMap().apply {
            put("prop11", "android_additional_services_collapse")
            // "D=c11" copies the prop11 value into evar70, so both carry the same collapse label.
            put("evar70", "D=c11")
            put("click_action_detail", "android_additional_services_collapse")
            GaugeAnalyticsManager.addPageVariables(GaugePage.PDP, this)
            GaugeAnalyticsManager.trackEvent(GaugeEvent.PDP_POST_ATC_BOTTOM_SHEET_COLLAPSE_CLICK, this, false)
        }
    }

    /**
     * Closing through the header or the continue action sets suppressDismissAnalytics first, so
     * the swipe-down or tap-outside event is sent only when the sheet is dismissed some other way.
     * The flag is never reset, so after one programmatic close this event is not sent again for
     * the life of this fragment instance.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!suppressDismissAnalytics) {
            // Builds one products string by concatenating one segment per pending option with no
            // separator. An option with no additional service adds nothing. A null
            // pending list gives an empty string. Each segment is the plan product with its
            // eVar19, then the add-on product with its eVar19, then "|", the services_info detail
            // and any required-to-install children.
            val products =
                postAtcViewModel.pendingAdditionalServices?.joinToString("") { pendingOption ->
                    pendingOption?.additional?.let { eas ->
                        val addOnProductDataMap = ListMapAnalyticsData(
                            itemNumber = eas.itemNumber,
                            omniItemId = eas.omniItemId,
                            productVendor = eas.vendorNumber,
                            productModelNumber = eas.modelId
                        )
                        val addOnProduct = "${addOnProductDataMap.prepare()};eVar19=${addOnProductDataMap.evar}"
                        val eppProductDataMap = ListMapAnalyticsData(
                            itemNumber = pendingOption.cartItem?.productInfo?.itemNumber,
                            omniItemId = pendingOption.cartItem?.productInfo?.omniItemId,
                            productVendor = pendingOption.cartItem?.productInfo?.vendor,
                            productModelNumber = pendingOption.cartItem?.productInfo?.model,
                        )
                        val addParentProduct = eppProductDataMap.prepare()
                        val eppProduct = "${eppProductDataMap.prepare()};eVar19=${eppProductDataMap.evar}"
                        val parentProductDetail =
                            "${CoreVariable.services_info}=$addParentProduct:${eas.additionalServiceType}:${eas.description}"
                        // Each required-to-install item adds its prepared product data, then an
                        // installations event of 1 and its own eVar19. A null list contributes
                        // nothing rather than the text "null".
                        val childProductDetail = pendingOption.cartItem?.requiredToInstall?.joinToString("") {
                            val installationProductDataMap = ListMapAnalyticsData(
                                itemNumber = it.productInfo?.itemNumber,
                                omniItemId = it.productInfo?.omniItemId,
                                productVendor = it.productInfo?.vendor,
                                productModelNumber = it.productInfo?.model
                            )
                            val childProduct = installationProductDataMap.prepare()
                            val childEvar =
                                "${CoreVariable.installations_event}=1;eVar19=${installationProductDataMap.evar}"
                            "$childProduct$childEvar"
                        } ?: ""
                        "$eppProduct$addOnProduct|$parentProductDetail$childProductDetail"
                    } ?: ""
                } ?: ""

            val gaugeVariables = GaugeVariableMap().apply {
                put("products", products)
                put("linkName", "additional_services_swipe_down_or_tap_outside")
            }

            GaugeAnalyticsManager.addPageVariables(GaugePage.PDP, gaugeVariables)
            GaugeAnalyticsManager.trackEvent(
                GaugeEvent.PDP_POST_ATC_BOTTOM_SHEET_TAP_OUTSIDE_AND_DRAG_DOWN,
                gaugeVariables,
                false
            )
            // Pending services are cleared only after they have been reported, so a later
            // dismissal does not report the same options again.
            postAtcViewModel.pendingAdditionalServices?.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // The result id comes back through the current back stack entry's saved state. It is read
        // in onResume so the sheet sees the value once the destination that set it has been
        // popped. It is observed once per view: the observer added at the first resume stays, and
        // a new one at each resume would receive the last id again and re-apply and re-report it.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "additional_service_epp_plan_selected_id_key"
        )?.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) { newItemId ->
            newItemId?.let {
                postAtcViewModel.selectedOmniItemId = it
                postAtcViewModel.setAdditionalServiceChecked(false)
                // Both the view model and the shared selectedAdditionalService hold the new id, so
                // screens reading either one agree on the chosen plan.
                selectedAdditionalService = it
                // Every plan option across the cart items is compared with the chosen id. Only the
                // option that matches is marked applied and reported as added. Options that don't
                // match are copied with isApplied false and then dropped.
                postAtcViewModel.addToCartResponseData.cartItems?.forEach { cartItem ->
                    cartItem.additionalServices?.eppList?.forEach { option ->
                        val newOption = option.copy(isApplied = option.omniItemId == it)
                        if (newOption.isApplied == true) {
                            postAtcViewModel.checkAdditionalServiceAdded(
                                AddOrRemoveAdditionalServiceItems(newOption, cartItem),
                                isApplied = true
                            )
                        }
                    }

                }
                // The stored response is fed back in so that derived streams such as the subtotal
                // and the selected plan recompute with the new choice.
                postAtcViewModel.updateFromAddToCartResponse(postAtcViewModel.addToCartResponseData)

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postAtcViewModel.navigationEventsPublic.observe(viewLifecycleOwner) {
            when (it) {
                is NavigationEvent.NavigateToPostATCAdditionalServices -> {
                    findNavController().navigate(
                        R.id.aux_nav_graph,
                        bundleOf("info_service" to it.itemNumber)
                    )
                }

                is NavigationEvent.NavigateToPostATCAdditionalServiceEPP -> {
                    findNavController().navigate(
                        R.id.aux_nav_graph,
                        bundleOf("info_service" to it.itemNumber)
                    )
                }

                is NavigationEvent.NavigateToPostATCTermCoverage -> {
                    findNavController().navigate(R.id.term_coverage, null)
                }

                is NavigationEvent.ShowSnackbar -> {
                    displayErrorMessage(it.message)
                }

                is NavigationEvent.NavigateToContinueToCart -> {
                    // Hides the sheet, waits briefly, then opens the cart checkout screen. The wait
                    // suspends rather than blocks, so the hide animation runs meanwhile; it is in
                    // the activity's scope, as the hidden sheet dismisses itself (ending its own).
                    val host = requireActivity()
                    host.lifecycleScope.launch {
                        onCloseBottomSheet()
                        // The 500 ms pause gives the hide animation time to run before the
                        // cart screen opens over the sheet.
                        delay(500)
                        host.startBottomNavActivity(
                            loadIntent("com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity")
                        )
                    }
                }

                else -> {}
            }
        }
    }

    companion object
}
