package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.compose.HtmlTextComposable
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.feature.wallet.offers.OfferDetailsV2ViewModel
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBannerImageComposable
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBarcodeComposable
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBodyComposable
import com.zenmetix.blueprint.compose.component.badge.BPBadge
import com.zenmetix.blueprint.compose.component.badge.BPLabelBadge
import com.zenmetix.blueprint.compose.component.badge.BadgeType
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.productCard.BPProductCard
import com.zenmetix.blueprint.compose.component.productCard.ProductCardColumn
import com.zenmetix.blueprint.compose.component.productCard.ProductCardButtonUiModel
import com.zenmetix.blueprint.compose.component.productCard.ProductCardElementSize
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUIElement
import com.zenmetix.blueprint.compose.component.productCard.ProductColumnData
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import kotlinx.coroutines.launch

/**
 * Shows snackbars for errors in the screen state and for failed loads of eligible products.
 */
@Composable
fun ErrorStatesHandler(
  state: OfferDetailsV2UiState,
  snackbarHostState: SnackbarHostState,
  eligibleProducts: LazyPagingItems<OfferEligibleProductUiState>,
  onEvent: (OfferDetailsV2UiEvent) -> Unit
) {
  val coroutineScope = rememberCoroutineScope()
  val context = LocalContext.current

  // Keyed on the whole state, so the effect restarts whenever any part of the state changes, not
  // only the error id.
  LaunchedEffect(state) {
    state.exception?.let {
      snackbarHostState.showSnackbar(message = context.getString(R.string.offer_add_to_cart_error))
      // Tells the view model the message was shown only after the snackbar finishes, since
      // showSnackbar suspends until it is dismissed or times out.
      onEvent(OfferDetailsV2UiEvent.AcknowledgeError)
    }
  }

  // Either a failed refresh or a failed append of the eligible-products pager counts as an error;
  // prepend failures are not checked here.
  if (listOf(eligibleProducts.loadState.refresh, eligibleProducts.loadState.append).any { it is LoadState.Error }) {
    LaunchedEffect(eligibleProducts.loadState.refresh, eligibleProducts.loadState.append) {
      // Offers a retry of the failed page load
      coroutineScope.launch {
        val result = snackbarHostState.showSnackbar(
          message = context.getString(R.string.generic_error),
          actionLabel = context.getString(R.string.retry)
        )
        // Only an explicit tap on the retry action re-runs the failed load; a dismissal or timeout
        // leaves the pager in its error state.
        if (result == SnackbarResult.ActionPerformed) {
          eligibleProducts.retry()
        }
      }
    }
  }
}

/**
 * Main entry point for the Offer Details Screen
 *
 * @param viewModel get state and event from viewModel
 * @param modifier update modifier
 */
@Composable
fun OfferDetailsV2Composable(
  viewModel: OfferDetailsV2ViewModel,
  modifier: Modifier = Modifier
) {
  val state by viewModel.uiState.collectAsState()
  // Eligible products come from a separate paged flow, so they load and fail independently of the
  // offer state.
  val eligibleProducts = viewModel.pagingDataFlow.collectAsLazyPagingItems()

  // The stateless page takes state and a callback, so it can be driven without a view model.
  OfferDetailsPageComposable(
    state = state,
    eligibleProducts = eligibleProducts,
    onEvent = viewModel::onEvent,
    modifier = modifier
  )
}

@Suppress("MagicNumber", "ModifierMissing")
@Composable
fun OfferDetailsPageComposable(
  state: OfferDetailsV2UiState,
  eligibleProducts: LazyPagingItems<OfferEligibleProductUiState>,
  onEvent: (OfferDetailsV2UiEvent) -> Unit,
  modifier: Modifier = Modifier
) {
  val snackbarHostState = remember { SnackbarHostState() }

  Scaffold(
    modifier = modifier,
    snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
  ) { padding ->
    OfferDetailsBody(
      modifier = Modifier.padding(padding),
      state = state,
      eligibleProducts = eligibleProducts,
      onEvent = onEvent
    )

    // The error handler sits inside the scaffold content so it can share the same snackbar host as
    // the body.
    ErrorStatesHandler(
      state = state,
      snackbarHostState = snackbarHostState,
      eligibleProducts = eligibleProducts,
      onEvent = onEvent
    )
  }
}

@Composable
fun OfferDetailsBody(
  state: OfferDetailsV2UiState,
  eligibleProducts: LazyPagingItems<OfferEligibleProductUiState>,
  onEvent: (OfferDetailsV2UiEvent) -> Unit,
  modifier: Modifier = Modifier
) {
  LazyColumn(modifier = modifier) {
    item {
      // The header is always the first list item. It gets the loaded product count so it can
      // decide whether to show the viewing-history label.
      state.offerUiState?.let { offer -> OfferDetails(
        offer = offer,
        viewOfferHistoryCount = eligibleProducts.itemCount
      ) }
    }

    // While the first page is refreshing, no product rows, spinner, view-more button or terms are
    // emitted, so stale or placeholder rows never show under the offer header.
    if (eligibleProducts.loadState.refresh !is LoadState.Loading) {
      items(eligibleProducts.itemCount) { index ->
        eligibleProducts[index]?.let { item ->
          EligibleProductItem(
            modifier = Modifier.animateItem(),
            state = item,
            onAddToCart = {
              onEvent(
                OfferDetailsV2UiEvent.AddToCartClick(it)
              )
            },
            onViewProduct = {
              onEvent(
                OfferDetailsV2UiEvent.EligibleItemClick(it)
              )
            }
          )
        }
      }

      // The spinner shows below the loaded rows only while the next page loads, not during the
      // initial refresh.
      if (eligibleProducts.loadState.append is LoadState.Loading) {
        item {
          LoadingSpinner(modifier = Modifier.animateItem())
        }
      }

      item {
        // The button shows when the offer has more eligible products than the one page shown (the
        // view model's flag). Otherwise it gives way to the terms text, which shows only when at
        // least one product loaded. With zero products, the trailing item is empty.
        if (state.showViewMoreButton) {
          ViewMoreButton(
            modifier = Modifier.animateItem(),
            onClick = {
              onEvent(OfferDetailsV2UiEvent.ViewMoreClick)
            }
          )
        } else {
          // takeUnless returns null for an empty list, so the terms block is skipped when there
          // are no eligible products.
          eligibleProducts.takeUnless { it.itemCount == 0 }?.also {
            TermsAndConditions("* Offer Terms Apply")
          }
        }
      }
    }
  }
}

@Composable
fun LoadingSpinner(
  modifier: Modifier = Modifier,
  alpha: Float = 1f
) {
  // The alpha only changes the background tint behind the indicator. The default of 1 keeps it
  // opaque.
  Surface(
    modifier = modifier,
    color = BPColor.Backgrounds.Neutral5.copy(alpha = alpha),
    content = { CircularProgressIndicator() }
  )
}

@Composable
fun EligibleProductItem(
  state: OfferEligibleProductUiState,
  onViewProduct: (OfferEligibleProductUiState) -> Unit,
  onAddToCart: (OfferEligibleProductUiState) -> Unit,
  modifier: Modifier = Modifier
) {
  // The two columns get fixed size values of 128 and 218, so the thumbnail column stays narrower
  // than the details column.
  val columns = listOf(
    ProductColumnData(
      { ProductLeftColumn(state) },
      128f
    ),
    ProductColumnData(
      { ProductRightColumn(state = state, onAddToCart = onAddToCart) },
      218f
    )
  )
  Column(modifier = modifier) {
    // Tapping anywhere on the card opens the product, while the add-to-cart button inside the
    // right column sends its own event.
    BPProductCard(
      data = columns,
      onCardClick = { onViewProduct(state) }
    )
  }
}

@Composable
fun OfferDetails(
  offer: OfferUIModel,
  viewOfferHistoryCount: Int,
  modifier: Modifier = Modifier
) {
  Box(modifier) {
    OfferBannerImageComposable(
      modifier = Modifier.fillMaxWidth(fraction = 1f),
      imageUrl = offer.imageUrl
    )
    val offerStatus = offer.isExpired.value
    // Expired takes precedence over available. When the offer is neither, no badge is drawn over
    // the banner.
    when {
      offerStatus -> BPBadge(stringResource(R.string.expired), BadgeType.COMMERCE)
      offer.isAvailable -> BPBadge(stringResource(R.string.available), BadgeType.COMMERCE)
    }
  }
  Column(
    modifier = Modifier
      .fillMaxWidth(fraction = 1f)
      .padding(BPSize.contentPadding),
    verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
    horizontalAlignment = Alignment.Start
  ) {
    OfferBodyComposable(offer, Modifier.fillMaxWidth(fraction = 1f))
    BPLabelBadge(stringResource(R.string.reference_code, offer.id), BadgeType.BLUEPRINT)
    val isBarcodeHidden = offer.hideBarcode.value
    // The barcode is drawn only when the offer does not flag it as hidden.
    if (isBarcodeHidden.not()) {
      OfferBarcodeComposable(
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        barcode = offer.barcodeValue
      )
    }
    // The label shows only when at least one eligible product has been loaded into the pager, not
    // from any count in the offer itself.
    if (viewOfferHistoryCount > 0) {
      Text(
        text = stringResource(id = R.string.viewing_history),
        modifier = Modifier
          .fillMaxWidth(fraction = 1f)
          .padding(top = BPSize.contentPadding),
        style = BPFont.label
      )
    }
  }
}

@Composable
fun ProductLeftColumn(
  state: OfferEligibleProductUiState
) {
  // Aisle and bay are formatted only when present. A missing value is passed on as null rather
  // than an empty masked string.
  val products =
    listOf(
      ProductCardUIElement.ThumbnailImage(
        state.imageUrl,
        ProductCardElementSize.MEDIUM
      ),
      ProductCardUIElement.AisleBay(
        aisle = state.aisle?.let { stringResource(R.string.aisle_mask, it) },
        bay = state.bay?.let { stringResource(R.string.bay_mask, it) }
      )
    )
  ProductCardColumn(products, Alignment.CenterHorizontally)
}

@Composable
fun ProductRightColumn(
  state: OfferEligibleProductUiState,
  onAddToCart: (OfferEligibleProductUiState) -> Unit
) {
  // With a discount, the discounted price is the main price and the regular price is passed as the
  // second text. Without one, the regular price is the main price and the second text is empty.
  val products = listOf(
    ProductCardUIElement.Brand(
      brandName = state.brandName,
      productName = state.productName
    ),
    ProductCardUIElement.Price(
      priceType = PriceType.DEFAULT,
      price = state.discountedPrice ?: state.price,
      originalPrice = if (state.discountedPrice == null) "" else state.price,
      null
    ),
    ProductCardUIElement.ATCButton(
      productCardButton = ProductCardButtonUiModel(
        text = stringResource(R.string.add_to_cart),
        onClick = { onAddToCart(state) }
      )
    )
  )
  ProductCardColumn(products, Alignment.Start)
}

@Composable
fun ViewMoreButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  BPButton(
    type = ButtonType.OUTLINED,
    onClick = onClick,
    content = ButtonContentUiModel(text = stringResource(R.string.view_more_results)),
    modifier = modifier.padding(all = BPSize.contentPadding)
  )
}

@Composable
fun TermsAndConditions(
  text: String,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .background(color = BPColor.Backgrounds.Neutral1)
      .padding(all = BPSize.contentPadding),
    verticalArrangement = Arrangement.spacedBy(BPSize.contentPadding),
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = stringResource(R.string.terms_and_conditions),
      style = BPFont.subtitle2
    )

    // The terms text is rendered as HTML, so markup in the passed string is interpreted rather
    // than shown literally.
    HtmlTextComposable(
      htmlTextUIModel = HtmlTextUIModel(
        false,
        text = text,
        textColor = BPColor.Constant.StandardDark.toArgb(),
        linkTextColor = BPColor.Labels.link.toArgb()
      ),
      modifier = Modifier.fillMaxWidth()
    )
  }
}
