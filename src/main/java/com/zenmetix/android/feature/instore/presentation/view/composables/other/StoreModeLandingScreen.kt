package com.zenmetix.android.feature.instore.presentation.view.composables.other

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_remote_action.remote.model.store.StoreMapData
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.R
import com.zenmetix.android.feature.instore.model.StoreMapTeslaComponentType
import com.zenmetix.android.feature.instore.presentation.model.InStoreModeLandingUIModel
import com.zenmetix.android.feature.instore.presentation.model.MarketingBannerModel
import com.zenmetix.android.feature.instore.presentation.model.PopularAreaItemUIModel
import com.zenmetix.android.feature.instore.presentation.model.RecommendedProductsModel
import com.zenmetix.android.feature.instore.presentation.view.composables.banner.InStoreMarketingBannerComposable
import com.zenmetix.android.feature.instore.presentation.view.composables.common.InStoreModeLogo
import com.zenmetix.android.feature.instore.presentation.view.composables.populararea.PopularAreaCarouselComposable
import com.zenmetix.android.feature.instore.presentation.view.composables.search.InStoreSearchBarComposable
import com.zenmetix.android.feature.instore.presentation.view.composables.store.StoreDetailsComposable
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.componenthub.ComposeComponentFactory
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.action.AdaptiveCardAction

@Composable
fun LandingSearchBarView(
    query: String,
    enabled: Boolean,
    onSearchClick: () -> Unit
) {
    // The click is taken on the wrapping Box with no ripple, so the whole padded area opens search
    // even when the field itself is disabled.
    Box(
        modifier = Modifier
            .padding(start = BPSize.medium, end = BPSize.medium)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onSearchClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        InStoreSearchBarComposable(
            modifier = Modifier
                .fillMaxWidth(),
            hint = query,
            enabled = enabled,
            searchContentDescription = stringResource(id = R.string.in_store_mode_search_bar_content_description),
            clearTextContentDescription = stringResource(id = R.string.in_store_mode_remove_search_query_content_description),
        )
    }
}

@Composable
fun MarketingBannerCarouselView(banners: List<MarketingBannerModel>, onBannerClick: (MarketingBannerModel) -> Unit) {
    InStoreMarketingBannerComposable(banners, onBannerClick)
}

@Composable
fun PopularAreaCarouselView(areas: List<PopularAreaItemUIModel>, onAreaClick: (Int) -> Unit, onClick: () -> Unit) {
    PopularAreaCarouselComposable(areas, onAreaClick, onClick)
}

@Composable
fun RecommendedProductListCarousel(model: RecommendedProductsModel?) {
    if (model != null) {
        // A null remote config gives a null flag, which is passed through to Render as is.
        val shouldShowComponentHubIndicator = CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
        ComposeComponentFactory.Render(
            (model).component,
            (model).props,
            isDebug = shouldShowComponentHubIndicator
        )
    }
}

@Composable
fun StoreModeLandingScreen(
    inStoreModeLandingUIModel: InStoreModeLandingUIModel,
    inStoreModeLandingActions: InStoreModeLandingActions,
    enableSpacer: Boolean,
    inflater: LayoutInflater? = null
) {
    // The nested scroll interop connection comes before verticalScroll so this Compose column can
    // scroll inside a View-based scrolling parent.
    Column(
        modifier = Modifier.run {
            background(BPColor.Backgrounds.primary, RectangleShape)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All content except the footer
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The top spacer is optional so callers whose host already adds top space can avoid
            // doubling it.
            if (enableSpacer) {
                Spacer(Modifier.height(BPSize.medium))
            }
            val storeDetails = inStoreModeLandingUIModel.storeDetails
            StoreDetailsComposable(
                modifier = Modifier.padding(start = BPSize.medium, end = BPSize.medium),
                storeId = storeDetails.name,
                storeStatusInfo = storeDetails.color(),
                storeDetailsContentDescription = stringResource(id = R.string.in_store_mode_store_info_content_description),
                addressDetails = storeDetails.subtitle?.let { stringResource(id = storeDetails.subtitleResId(), it) }
            )
            Spacer(Modifier.height(BPSize.small))
            val searchBar = inStoreModeLandingUIModel.searchBar
            LandingSearchBarView(
                query = stringResource(id = searchBar.hintResId),
                enabled = searchBar.enabled,
                onSearchClick = inStoreModeLandingActions.onNavigateToSearch
            )
            Spacer(Modifier.height(BPSize.medium))
            // Promotional banners use the tier-one click action; the second carousel at 142 shows
            // marketing banners with their own action, so the two lists must not be swapped.
            MarketingBannerCarouselView(
                banners = inStoreModeLandingUIModel.promotionalBanners,
                onBannerClick = inStoreModeLandingActions.onPromotionalBannerTierOneClick
            )
            PopularAreaCarouselView(
                areas = inStoreModeLandingUIModel.popularAreas,
                onAreaClick = inStoreModeLandingActions.onPopularAreaItemClick,
                onClick = inStoreModeLandingActions.onSeeAllAreasClick
            )
            MarketingBannerCarouselView(
                banners = inStoreModeLandingUIModel.marketingBanners,
                onBannerClick = inStoreModeLandingActions.onMarketingBannerItemClick
            )
        }

        inStoreModeLandingUIModel.recommendedProducts?.let { recommendedProducts ->
            inflater?.let {
                RecommendedProductListCarousel(recommendedProducts)
            }
        }

        // The logo is placed after all content, separated by a large spacer and followed by an
        // extra-large one at the bottom.
        Spacer(Modifier.height(BPSize.large))

        InStoreModeLogo()

        Spacer(Modifier.height(BPSize.extraLarge))
    }
}

@Composable
fun StoreModeTeslaLandingScreen(
    storeStateData: InStoreModeLandingUIModel,
    inStoreModeLandingActions: InStoreModeLandingActions,
    data: StoreMapData?
) {
    Column(horizontalAlignment = Alignment.Start) {
        // Components are drawn in the order the store map data lists them, so that order sets the
        // screen layout. A null data or component list shows only the trailing spacer and logo.
        data?.components?.forEach { comp ->
            when {
                // Types are matched by their string value; a duplicate type renders the same
                // section again, and any unmatched type falls through to the component hub.
                comp.type == StoreMapTeslaComponentType.StoreInfo.value -> {
                    val storeDetails = storeStateData.storeDetails
                    StoreDetailsComposable(
                        modifier = Modifier.padding(start = BPSize.medium, end = BPSize.medium),
                        storeId = storeDetails.name,
                        storeStatusInfo = storeDetails.color(),
                        storeDetailsContentDescription = stringResource(id = R.string.in_store_mode_store_info_content_description),
                        addressDetails = storeDetails.subtitle?.let { stringResource(id = storeDetails.subtitleResId(), it) }
                    )
                    // In the configurable layout the large gap after store info replaces the small
                    // spacer used on the fixed landing screen.
                    Spacer(Modifier.height(BPSize.large))
                }
                comp.type == StoreMapTeslaComponentType.SearchBar.value -> {
                    val searchBar = storeStateData.searchBar
                    LandingSearchBarView(
                        query = stringResource(id = searchBar.hintResId),
                        enabled = searchBar.enabled,
                        onSearchClick = inStoreModeLandingActions.onNavigateToSearch
                    )
                }
                comp.type == StoreMapTeslaComponentType.PopularAreas.value -> {
                    PopularAreaCarouselView(
                        areas = storeStateData.popularAreas,
                        onAreaClick = inStoreModeLandingActions.onPopularAreaItemClick,
                        onClick = inStoreModeLandingActions.onSeeAllAreasClick
                    )
                }
                else -> {
                    // Any other component is rendered by the component hub
                    comp.component?.let { it ->
                        ComposeComponentFactory.Render(
                            component = it,
                            actionHandler = object : ActionHandler {
                                // Only AdaptiveCardAction is handled; every other action type is
                                // ignored, and onSuccess and onFailure are never called.
                                override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) {
                                    when (action) {
                                        is AdaptiveCardAction -> {
                                            // A card with no data or no URL does nothing.
                                            // Otherwise the URL is wrapped as the message of a
                                            // MarketingBannerModel so it reuses the marketing
                                            // banner click handler.
                                            action.adaptiveCardData?.url?.let {
                                                MarketingBannerModel(
                                                    cardId = null,
                                                    title = null,
                                                    message = it,
                                                    image = null
                                                ).let { marketingBannerModel ->
                                                    inStoreModeLandingActions.onMarketingBannerItemClick.invoke(marketingBannerModel)
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            },
                            isDebug = CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
                        )
                    }
                }
            }
        }

        // The logo sits in its own full-width column so it centers while the components above stay
        // start-aligned.
        Spacer(Modifier.height(BPSize.large))
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            InStoreModeLogo()
        }
    }
}
