package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.contactlesscheckout.composables.ErrorViewUiModel
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.compose.GenericConnectionError
import com.zenmetix.android.feature.wallet.offers.OffersV2ViewModel
import com.zenmetix.android.feature.wallet.offers.data.OffersV2UiEvent
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiState
import com.zenmetix.blueprint.compose.component.progressindicator.BPCircularProgressIndicator
import com.zenmetix.blueprint.compose.component.snackbar.BPSnackbarHost
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

import kotlinx.coroutines.launch

/**
 * @param viewModel view model for offers screen
 * @param modifier modifier for offer list composable
 */
@Composable
fun OfferListV2Composable(viewModel: OffersV2ViewModel, modifier: Modifier = Modifier) {
    val offerList: LazyPagingItems<OfferUIModel> = viewModel.offersPagingData.collectAsLazyPagingItems()
    // The initial values allow the first composition to run before the flows emit: no banners and
    // no spinner.
    val offerBanners by viewModel.offerBannerStates.collectAsState(initial = emptyList())
    val showLoading by viewModel.isLoading.collectAsState(initial = false)

    OfferListComposable(
        offerBanners,
        showLoading,
        offerList,
        onEvent = viewModel::onEvent,
        modifier = modifier
    )
}

@Composable
fun OfferListComposable(
    offerBanners: List<OfferBannerUiState>,
    showLoading: Boolean,
    offerList: LazyPagingItems<OfferUIModel>,
    onEvent: (OffersV2UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // A single host is given to both the Scaffold and the list, so the append-error snackbar
    // appears in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(modifier = modifier, snackbarHost = { BPSnackbarHost(snackbarHostState) }) {
        Column(modifier = Modifier.fillMaxSize().padding(it)) {
            /**
             * Check if PagingData is loading then show loading spinner
             * Check if PagingData has an error then show error view with retry
             */
            LazyPagingItemsStateHandler(offerList, Modifier.fillMaxSize())

            /**
             * Show LazyColumn with banner and main list
             */
            OffersLazyColumn(snackbarHostState, offerBanners, showLoading, offerList, onEvent)
        }
    }
}

@Composable
fun OffersLazyColumn(
    snackBarHostState: SnackbarHostState,
    offerBanners: List<OfferBannerUiState>,
    showLoading: Boolean,
    offerList: LazyPagingItems<OfferUIModel>,
    onEvent: (OffersV2UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // This spinner is drawn before the LazyColumn in the same Column, driven by the view model's
    // loading flag and not by the paging load state.
    if (showLoading) {
        LoadingSpinner(Modifier.fillMaxSize())
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = BPSize.p),
        verticalArrangement = Arrangement.spacedBy(BPSize.p),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The carousel row is added only when at least one banner exists; page indexes run from 0
        // to size - 1.
        if (offerBanners.isNotEmpty()) {
            item {
                val bannerModifier = Modifier.height(BPSize.l1).fillMaxWidth()
                OfferCarouselComposable(offerBanners.size) { page ->
                    OfferBannerCardComposable(bannerModifier, offerBanners[page]) { bannerEvent ->
                        onEvent(OffersV2UiEvent.OnBannerEvent(bannerEvent))
                    }
                }
            }
        }
        // An itemCount of zero also occurs while the first page is still loading or has failed, so
        // the empty view can be drawn below the refresh spinner or error view.
        if (offerList.itemCount == 0) {
            item { OfferListEmptyItem() }
        } else {
            items(
                count = offerList.itemCount,
                key = offerList.itemKey()
            ) { index ->
                offerList[index]?.let { offer ->
                    OfferItemComposable(
                        offer,
                        onEvent = onEvent,
                        Modifier.fillMaxWidth().padding(horizontal = BPSize.q)
                    )
                }
            }
            // This footer item comes after the last offer, so the append spinner shows at the end
            // of the list.
            item {
                OfferListStateHandler(offerList, snackBarHostState, Modifier.padding(horizontal = BPSize.q))
            }
        }
    }
}

@Composable
fun OfferListStateHandler(
    lazyItems: LazyPagingItems<OfferUIModel>,
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    // This watches append, the loads of later pages, so an error here keeps the items already
    // shown and reports it in a snackbar rather than a full error view.
    when (lazyItems.loadState.append) {
        is LoadState.Error -> {
            lazyItems.showSnackBar(snackBarHostState)
        }
        LoadState.Loading -> LoadingSpinner(modifier.fillMaxWidth())
        else -> {
            // Do nothing
        }
    }
}

@Composable
fun LazyPagingItemsStateHandler(
    lazyItems: LazyPagingItems<OfferUIModel>,
    modifier: Modifier = Modifier
) {
    // This watches refresh, the first or full reload. On error it shows the full-size error view
    // whose retry calls refresh(); NotLoading draws nothing.
    when (lazyItems.loadState.refresh) {
        is LoadState.Error -> {
            OfferLoadError({ lazyItems.refresh() }, modifier)
        }
        LoadState.Loading -> {
            LoadingSpinner(modifier)
        }
        else -> {
            // Do nothing
        }
    }
}

@Composable
fun OfferLoadError(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    ErrorView(
        model = ErrorViewUiModel(
            R.drawable.ic_error_50dp,
            R.string.offers_connection_error_title,
            R.string.error_view_retry,
            onRetry
        ),
        modifier = modifier
    )
}

@Composable
fun ErrorView(model: ErrorViewUiModel, modifier: Modifier = Modifier) {
    // Retry is passed straight through, so the caller decides what a retry reloads.
    Column(modifier = modifier, verticalArrangement = Arrangement.SpaceBetween) {
        GenericConnectionError(
            onRetry = model.onRetry,
            modifier = Modifier.fillMaxSize().padding(horizontal = BPSize.p),
            icon = model.iconRes,
            message = stringResource(id = model.messageRes)
        )
    }
}

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    Surface(modifier = modifier, color = BPColor.Backgrounds.primary) {
        BPCircularProgressIndicator()
    }
}

/**
 * Launched an effect in the composable to show the Snackbar and retry the data refresh
 *
 * @param state snackbar state
 */
@Composable
private fun LazyPagingItems<OfferUIModel>.showSnackBar(state: SnackbarHostState) {
    val activity = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The effect is keyed on the append state, so a launch happens once for each new append error
    // rather than on every composition.
    LaunchedEffect(loadState.append) {
        coroutineScope.launch {
            // The snackbar is Indefinite, so showSnackbar suspends until the user taps the action
            // or it is dismissed; only a tap on the action leads to retry.
            state.showSnackbar(
                activity.getString(R.string.error_loading_eligible_items),
                activity.getString(R.string.retry),
                duration = SnackbarDuration.Indefinite
            ).takeIf {
                SnackbarResult.ActionPerformed == it
            }?.let {
                // retry() re-runs only the failed page load, unlike refresh(), which reloads the
                // list from the start.
                retry()
            }
        }
    }
}
