package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.aux_select.model.views.composables.PostAtcComposable
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.compose.bottomsheet.BPBottomSheetTitleBar
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.data.model.response.productdetails.ProductDetailUIModel
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailComponentHubComposeItem
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailSeparatorComposable
import com.zenmetix.android.feature.select.utils.NavigationEvent
import com.zenmetix.android.sdk.util.formatPrice
import com.zenmetix.blueprint.compose.component.productCard.BPMediumProductCard
import com.zenmetix.blueprint.compose.component.productCard.ImageType
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUiModel
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.productCard.price.ProductCardPriceUiModel
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.componenthub.ComposeComponentFactory
import kotlinx.coroutines.launch

@Composable
fun PostATCBottomSheetComposable(
    modifier: Modifier = Modifier,
    productDetailViewModel: ProductDetailViewModel,
    addToCartViewModel: AddToCartViewModel,
    bsState: SheetState,
    onDismiss: () -> Unit
) {
    BPBottomSheet(
        modifier = modifier,
        params = BPBottomSheetParams(
            onDismissRequest = onDismiss, sheetState = bsState,
            skipPartiallyExpanded = true,
            showDragHandle = false
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(BPColor.Backgrounds.secondary)
        ) {
            PostATCBottomSheetContent(
                productDetailViewModel = productDetailViewModel,
                addToCartViewModel = addToCartViewModel,
                onDismiss = onDismiss,
                bsState = bsState
            )
        }
    }
}

@Composable
private fun PostATCBottomSheetContent(
    productDetailViewModel: ProductDetailViewModel,
    addToCartViewModel: AddToCartViewModel,
    onDismiss: () -> Unit,
    bsState: SheetState
) {
    // This is read once per composition and not observed, so later changes to the model show only
    // when something else recomposes this function.
    val productDetail = productDetailViewModel.productDetailUIModel

    // Observing as State recomposes the title and subtotal each time the add-to-cart LiveData
    // emits. The value is null until the first emission.
    val addToCartResponse = addToCartViewModel.responseLiveData!!.observeAsState()

    // Quantity of the first cart item returned by the add-to-cart call
    val quantity = (addToCartResponse.value as? Success<AddToCartResponse>)?.data
        ?.items?.firstOrNull()?.quantity

    Scaffold(
        topBar = {
            CartFooterContent(
                onDismiss = onDismiss,
                quantity = quantity
            )
        },
        bottomBar = {
            CartPriceContent(
                productDetailViewModel = productDetailViewModel,
                bsState = bsState,
                addToCartState = addToCartResponse
            )
        },
        containerColor = BPColor.Backgrounds.secondary
    ) { paddingValues ->
        ProductSummaryContent(
            paddingValues = paddingValues,
            productDetail = productDetail,
            productDetailViewModel = productDetailViewModel
        )
    }
}

@Composable
private fun CartFooterContent(
    onDismiss: () -> Unit,
    quantity: Int?
) {
    BPBottomSheetTitleBar(
        onClickClose = onDismiss,
        title = stringResource(id = R.string.item_in_cart_text) + " (" + quantity.toString() + ")"
    )
}

@Composable
private fun CartPriceContent(
    productDetailViewModel: ProductDetailViewModel,
    bsState: SheetState,
    addToCartState: State<ResponseState<AddToCartResponse>?>
) {
    // The subtotal comes only from a Success state. While loading or after a failure the null
    // subtotal is still passed through formatPrice, so what shows then depends on how formatPrice
    // handles null.
    val scope = rememberCoroutineScope()
    PostAtcComposable(
        cartSubtotal = (addToCartState.value as? Success<AddToCartResponse>)?.data
            ?.subTotalDecimal.formatPrice(),

        shopCart = {
            productDetailViewModel.navigateToCartLiveData.postValue(
                NavigationEvent.NavigateToCart
            )
            scope.launch { bsState.hide() }
        }
    )
}

@Composable
private fun ProductSummaryContent(
    paddingValues: PaddingValues,
    productDetail: ProductDetailUIModel?,
    productDetailViewModel: ProductDetailViewModel
) {
    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        productDetail?.let { productDetailData ->
            BPMediumProductCard(
                uiModel = ProductCardUiModel(
                    omniItemId = productDetailData.itemId,
                    imageType = ImageType.MEDIUM,
                    brand = productDetailData.brand,
                    description = productDetailData.title,
                    price =
                    ProductCardPriceUiModel(
                        type = PriceType.DEFAULT,
                        price = productDetailData.price.formatPrice(),
                        wasPrice = productDetailData.wasPrice?.formatPrice()
                    ),
                    rating = productDetailData.rating,
                    reviewCount = productDetailData.reviewCount.toLong()
                )
            )
        }
        val subsection =
            productDetailViewModel.getSubSection()
        // The recommendations block appears only when the subsection is a component-hub item whose
        // component has already loaded. Otherwise only the product card shows.
        if (subsection is ProductDetailComponentHubComposeItem) {
            subsection.componentState.value?.let { component ->
                Column(
                    modifier = Modifier.padding(
                        start = BPSize.spacingMedium,
                        top = BPSize.spacingMedium
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.post_atc_recommendations_title),
                        color = BPColor.Labels.primary,
                        style = BPFont.titleSmall
                    )
                    Text(
                        text = stringResource(id = R.string.post_atc_recommendations_subtitle),
                        color = BPColor.Labels.secondary,
                        style = BPFont.bodySmall
                    )
                }
                ProductDetailSeparatorComposable()
                // The rendered component sits inside a LazyColumn as a single item, so it scrolls
                // independently below the header texts and separator.
                LazyColumn {
                    item {
                        ComposeComponentFactory.Render(
                            component,
                            subsection.actionHandler,
                            isDebug = CoreRemoteUtils.localRemoteConfig
                                ?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
                        )
                        // Runs on every composition of the list item, not once per product, so the
                        // callback must tolerate repeated calls.
                        subsection.onRendered.invoke()
                    }
                }
            }

        }
    }
}
