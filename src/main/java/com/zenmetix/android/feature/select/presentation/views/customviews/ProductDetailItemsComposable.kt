package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenmetix.android.aux_loyalty.data.uimodel.PointsViewUIModel
import com.zenmetix.android.aux_loyalty.view.compose.LoyaltyPointsViewComposable
import com.zenmetix.android.aux_parts_finder.banner.composables.ChainsawFitmentBannerComposableViewV2
import com.zenmetix.android.aux_parts_finder.banner.composables.PartsFinderBannerComposableView
import com.zenmetix.android.aux_select.model.views.ChmynItem
import com.zenmetix.android.aux_select.model.views.ProductDetailViewHolderItem
import com.zenmetix.android.aux_select.model.views.ProjectPlanningSectionItem
import com.zenmetix.android.aux_select.model.views.composables.ProductDetailAdditionalServiceBanner
import com.zenmetix.android.aux_select.model.views.composables.ProductDetailAdditionalServiceComposableView
import com.zenmetix.android.aux_select.model.views.composables.chmyn.ChmynComposableView
import com.zenmetix.android.common_components.addtocart.presentation.views.composables.AddToCartUIState
import com.zenmetix.android.core.compose.adbanner.AdBannerView
import com.zenmetix.android.core.compose.banner.BannerSubscribeComposableView
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.fulfillment.presentation.composables.CheckNearbyStoreComposableView
import com.zenmetix.android.feature.select.fulfillment.presentation.composables.ProductDetailFulfillmentComposableView
import com.zenmetix.android.feature.select.fulfillment.presentation.composables.StaggeredDeliveryBannerComposableView
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.StaggeredDeliveryBannerUIModel
import com.zenmetix.android.feature.select.nextbestaction.composables.NextBestActionComposable
import com.zenmetix.android.feature.select.presentation.uimodel.ProductInfoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.growingzone.GrowingZoneBannerUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.CompleteTheSetUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.DiscountExclusionUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailGBBUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.SubscriptionUIModel
import com.zenmetix.android.feature.select.presentation.views.common.AdditionalPaymentOptions
import com.zenmetix.android.feature.select.presentation.views.common.BrandAndCollection
import com.zenmetix.android.feature.select.presentation.views.common.ComponentHubItemType
import com.zenmetix.android.feature.select.presentation.views.common.DiscountExclusionModel
import com.zenmetix.android.feature.select.presentation.views.common.ExploreTheSeriesItem
import com.zenmetix.android.feature.select.presentation.views.common.FastDeliveryInfoItem
import com.zenmetix.android.feature.select.presentation.views.common.FitmentBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.HelpMeChooseSprayPaintItem
import com.zenmetix.android.feature.select.presentation.views.common.LoyaltyTransparencyItem
import com.zenmetix.android.feature.select.presentation.views.common.NextBestActionItem
import com.zenmetix.android.feature.select.presentation.views.common.PartsFinderBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.PreviouslyViewedItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductAddToQuote
import com.zenmetix.android.feature.select.presentation.views.common.ProductBuyThisFloorButton
import com.zenmetix.android.feature.select.presentation.views.common.ProductBuyThisNowButton
import com.zenmetix.android.feature.select.presentation.views.common.ProductClosetMaidItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductComplexInstallButton
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailAdditionalInfoItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailAdditionalServiceBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailAdditionalServiceItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailAisleBayItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailChatWithLeoItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailCheckNearbyStoreInfoItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailCommonBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailCompleteTheSetItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailComponentBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailComponentHubComposeItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailDescriptionItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailFulfillmentItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailGamBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailGrowingZoneBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailHeaderItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailNewBetterTogetherItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailNewPVSItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailNewPvsOptionsItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailProjectBuilderBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailReturnsItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailSeparatorItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailStaggeredDeliveryBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailSubscription
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailValueAddComponentItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailVendorDetailsItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailWillItFitBannerItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDisplayFlooringVisualizer
import com.zenmetix.android.feature.select.presentation.views.common.ProductFreeDelivery
import com.zenmetix.android.feature.select.presentation.views.common.ProductFulfillmentBannerViewItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductItemModel
import com.zenmetix.android.feature.select.presentation.views.common.ProductKeyFeaturesItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductLacBanner
import com.zenmetix.android.feature.select.presentation.views.common.ProductLowesPayBanner
import com.zenmetix.android.feature.select.presentation.views.common.ProductPricing
import com.zenmetix.android.feature.select.presentation.views.common.ProductPromo
import com.zenmetix.android.feature.select.presentation.views.common.ProductRatingsReview
import com.zenmetix.android.feature.select.presentation.views.common.ProductRebate
import com.zenmetix.android.feature.select.presentation.views.common.ProductSampleItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductShopTheCollection
import com.zenmetix.android.feature.select.presentation.views.common.ProductSocialProofingMessage
import com.zenmetix.android.feature.select.presentation.views.common.ProductSpecsGuideItem
import com.zenmetix.android.feature.select.presentation.views.common.ProfessionalInstallationViewHolderItem
import com.zenmetix.android.feature.select.presentation.views.common.ReportAnIssueItem
import com.zenmetix.android.feature.select.presentation.views.common.RugsSizeGuideItem
import com.zenmetix.android.feature.select.presentation.views.common.ThreeStepCarpetInstallationItem
import com.zenmetix.android.feature.select.presentation.views.common.WhatsIncludedItem
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.BuyThisFloorButtonComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.BuyThisNowButtonComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ComplexInstallButtonComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.LacBannerComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.LowesPayBannerComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.LoyaltyTransparencyComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.LucaChatEntryPointComposableView
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.PDPConfirmationBannerComposableView
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.PVSOptionsComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductBLPCMComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailAddToQuoteComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailAdditionalInfoItemComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailAisleBayComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailBetterTogetherView
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailClosetMaidComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailCompleteTheSetComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailDescriptionComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailDiscountExclusionComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailFastDeliveryComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailFreeDeliveryDateComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailFullfillmentBannerCompose
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailGBBComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailHeaderComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailInfoComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailKeyFeaturesComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailPVSComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailPriceComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailProjectBuilderComposableView
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailPromoComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailRatingComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailRebateComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailReturnsBanner
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailRugsSizeGuideComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailSeparatorItemComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailSpecialFinancing
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailSubscriptionComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailValueAddComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailWillItFitComposableView
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDisplayFlooringVisualizerComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductSampleDetailComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductShopTheCollectionComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductSocialProofingMessageComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductSpecsGuidelinesComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ReportAnIssueComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.growingZone.GrowingZoneBannerComposable
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.installation.ProfessionalInstallation
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.installation.ThreeStepCarpet
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ComposeComponentFactory

import timber.log.Timber

@Composable
fun ProductDetailItemComposable(
    viewComponent: ProductDetailViewHolderItem,
    addToCartState: AddToCartUIState,
    hasProductSubText: Boolean
) {
    when (viewComponent) {
        is ProductDetailBannerItem -> {
            // This reads the LiveData's current value once. Recomposition here depends on the
            // caller, not on observation.
            BannerSubscribeComposableView(bannerModel = viewComponent.bannerUIModelLiveData.value, isLcProBanner = viewComponent.isLcProBanner)
        }
        is ProductDetailFulfillmentItem -> {
            ProductDetailFulfillmentComposableView(viewComponent.bannerUIModel)
        }
        is ProductDetailAdditionalServiceBannerItem -> {
            // A missing banner model renders nothing for this item.
            viewComponent.bannerModel?.let { ProductDetailAdditionalServiceBanner(bannerModel = it) }
        }
        is ProductDetailAdditionalServiceItem -> {
            ProductDetailAdditionalServiceComposableView(bannerModel = viewComponent.bannerModel)
        }

        is ProductDetailGamBannerItem -> {
            AdBannerView(adBannerUIModel = viewComponent.adBannerUIModel, isTablet = viewComponent.adBannerUIModel.isTablet)
        }

        is ProductDetailWillItFitBannerItem -> {
            ProductDetailWillItFitComposableView(viewComponent.bannerUIModel)
        }
        is ProductDetailReturnsItem -> {
            ProductDetailReturnsBanner(viewComponent.returnsModel, viewComponent.bopisEligible)
        }
        is ProductDetailCheckNearbyStoreInfoItem -> {
            CheckNearbyStoreComposableView(viewComponent.clickListener)
        }

        is ProductDetailStaggeredDeliveryBannerItem -> {
            // This is an unchecked cast of the current value. A null or differently typed value
            // throws ClassCastException and fails the whole composition.
            val bannerModel = viewComponent.bannerUIModel.value as StaggeredDeliveryBannerUIModel
            StaggeredDeliveryBannerComposableView(bannerModel)
        }
        is ProductDetailChatWithLeoItem -> {
            LucaChatEntryPointComposableView(
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, BPSize.itemBottomPadding),
                clickListener = viewComponent.clickListener,
                logo = if (viewComponent.showEntryPoint) R.drawable.ic_small_loyaltystar else R.drawable.ic_leo_face_colored_secondary,
                subheadLabel = if (viewComponent.showEntryPoint) R.string.select_chat_with_leo_after_product_subhead else R.string.chat_with_leo,
                isEntryPointEligible = viewComponent.showEntryPoint
            )
        }
        is ProductDetailProjectBuilderBannerItem -> {
            ProductDetailProjectBuilderComposableView(viewComponent.clickListener)
        }
        is ReportAnIssueItem -> {
            ReportAnIssueComposable(viewComponent.clickListener)
        }
        else -> {
            // Every remaining item group gets a chance to render the item
            AdditionalProductDetailItemComposable(viewComponent)
            // Runs after the first group for every item the outer when did not match, so a type
            // handled in two groups would render twice.
            AdditionalProductDetailItemComposableV2(viewComponent, hasProductSubText)
            AdditionalProductDetailItemComposableV3(viewComponent)
            AdditionalProductDetailBannerItemComposable(viewComponent)
            // The product info group is the only one that reads the add-to-cart state, so that
            // state is passed down this path alone.
            ProductInfoComposable(viewComponent, addToCartState)
        }
    }
}

@Composable
fun AdditionalProductDetailItemComposableV3(viewComponent: ProductDetailViewHolderItem){
    when (viewComponent) {
        is ProductDetailNewBetterTogetherItem -> {
            val model = viewComponent.productDetailNewBetterTogetherUiModel.value
            // An empty product list renders nothing, so no empty carousel or title is shown.
            if(model.listOfProducts.isNotEmpty()){
                ProductDetailBetterTogetherView(model.listOfProducts, model.pvsCMList,model.pvsTitle, model.bindingId, model.viewTransactionId)
            }
        }
        is ProjectPlanningSectionItem -> {
             ProjectPlanningSectionComposable(sections = viewComponent.productDetailProjectPlanningUiModel)
        }
        is ProductKeyFeaturesItem -> {
             ProductDetailKeyFeaturesComposable(viewComponent.featuresTitle,viewComponent.items, viewComponent.bindingId)
        }
        is ProductClosetMaidItem -> {
            ProductDetailClosetMaidComposable(viewComponent.closetMaidContent)
        }
        is ExploreTheSeriesItem -> {
            // The nullable cast lets an unset value skip rendering silently. A value of a
            // different non-null type would still throw.
            val exploreTheSeriesUIModel = viewComponent.productDetailGBBUIModelLiveData.value as ProductDetailGBBUIModel?
            exploreTheSeriesUIModel?.let { ProductDetailGBBComposable(it) }
        }
        is ProductSampleItem -> {
             ProductSampleDetailComposable(viewComponent.bindingId,viewComponent.sampleListener)
        }
        is RugsSizeGuideItem -> {
            ProductDetailRugsSizeGuideComposable(viewComponent.isFirstRugsProduct,viewComponent.onFloorVisualizerClick,viewComponent.onSizeChartClick)
        }
        is ProductDetailCompleteTheSetItem -> {
            // As with explore the series, a null value renders nothing, and only a wrong type
            // throws.
            val completeTheSetUIModel = viewComponent.productDetailCompleteTheSetUIModelLiveData.value as CompleteTheSetUIModel?
            completeTheSetUIModel?.let { ProductDetailCompleteTheSetComposable(it) }
        }
        is ProductSpecsGuideItem -> {
            ProductSpecsGuidelinesComposable(viewComponent.specDetails,viewComponent.bindingId)
        }
    }
}

@Composable
fun ProductInfoComposable(viewComponent: ProductDetailViewHolderItem, addToCartState: AddToCartUIState) {
    when (viewComponent) {
        is BrandAndCollection -> {
            ProductDetailInfoComposable(viewComponent)
        }

        is ProductDetailDescriptionItem -> {
            ProductDetailDescriptionComposable(viewComponent.productDetailDescription, viewComponent.modelNumberText, viewComponent.skuNumberText)
        }
        is ProductDisplayFlooringVisualizer -> {
            // This is a non-null cast, so an unset value throws here instead of skipping the
            // visualizer.
            val visualizerUIModel = viewComponent.productBasicInfoUIModelLiveData.value as ProductInfoUIModel
            // The item is still in the list when the flag is off. Only its content is suppressed.
            if (visualizerUIModel.isProductDisplayFlooringVisualizer)
                ProductDisplayFlooringVisualizerComposable(visualizerUIModel.floorVisualiserUIModel)
        }
        is ProductDetailAisleBayItem -> {
            // The aisle/bay item reads the same basic info model as the flooring visualizer, and
            // it also fails if that value is not yet set.
            val visualizerUIModel = viewComponent.productBasicInfoUIModelLiveData.value as ProductInfoUIModel
            ProductDetailAisleBayComposable(visualizerUIModel.aisle, visualizerUIModel.bay, visualizerUIModel.local, visualizerUIModel.deliveryMessage, visualizerUIModel.productMessage)
        }
        is ProductSocialProofingMessage -> {
            ProductSocialProofingMessageComposable(
                socialProofMessageUIModel = viewComponent.socialProofMessageUIModel
            )
        }

        is FastDeliveryInfoItem -> {
            ProductDetailFastDeliveryComposable(viewComponent.updateAisleInfoTime)
        }

        is ProductPricing -> {
            ProductDetailPriceComposable(viewComponent.productPriceUIModel, viewComponent.isShowRegularPrice)
        }

        is DiscountExclusionModel -> {
            // Both the holder and its value may be null, and either case renders nothing.
            val discountExclusionModel = viewComponent.discountExclusionModelLiveData?.value as DiscountExclusionUIModel?
            discountExclusionModel?.let {
                ProductDetailDiscountExclusionComposable(
                    it
                )
            }
        }
        is AdditionalPaymentOptions -> {
            ProductDetailSpecialFinancing(viewComponent.additionalPaymentOptionsMessage)
        }

        is ProductRebate -> {
            ProductDetailRebateComposable(viewComponent.productRebateUIModel)
        }

        is ProductFulfillmentBannerViewItem -> {
            ProductDetailFullfillmentBannerCompose(viewComponent.productFulfillmentBannerUiModel)
        }

        is ProductPromo -> {
            ProductDetailPromoComposable(viewComponent.productPriceUIModel)
        }

        else -> {
            // Types not matched above fall through to the second product info group. Items meant
            // for other groups also land there and are ignored by its empty else.
            AdditionalProductInfoComposable(viewComponent, addToCartState)
        }
    }
}

@Composable
fun AdditionalProductInfoComposable(viewComponent: ProductDetailViewHolderItem, addToCartState: AddToCartUIState) {
    when (viewComponent) {
        is ProductShopTheCollection -> {
            ProductShopTheCollectionComposable(
                Modifier.padding(start = BPSize.contentPadding, end = BPSize.contentPadding, bottom = BPSize.contentPadding),
                viewComponent.shopTheCollectionUIModel,
                viewComponent.productDetailCollageClickListener,
                viewComponent.viewTransactionId
            )
        }

        is ProductRatingsReview -> {
            ProductDetailRatingComposable(viewComponent.productRatingAndReviewUIModel, viewComponent.productDetailCollageClickListener, viewComponent.viewTransactionId)
        }

        is ProductAddToQuote -> {
            val productInfoUIModel = viewComponent.productBasicInfoUIModelLiveData
            // With a single condition, this when is equivalent to the plain boolean expression.
            val shouldDisable = when {
                // The quote button is disabled only when the product is quote eligible and the
                // add-to-cart state reports free. Every other combination leaves it enabled.
                productInfoUIModel.isAddToQuoteEligible && addToCartState.isFree -> true
                else -> false
            }
            ProductDetailAddToQuoteComposable(productInfoUIModel.addToQuoteUIModel, shouldDisable, productInfoUIModel.onAddToQuoteClick)
        }

        is ProductFreeDelivery -> {
            ProductDetailFreeDeliveryDateComposable(viewComponent.productFreeDeliveryAndBuyOnlineMessage, viewComponent.productPriceUIModel)
        }

        is ProductBuyThisFloorButton -> {
            BuyThisFloorButtonComposable(viewComponent.productBasicInfoUIModelLiveData)
        }

        is ProductComplexInstallButton -> {
            ComplexInstallButtonComposable(viewComponent.productBasicInfoUIModelLiveData)
        }

        is ProductBuyThisNowButton -> {
            BuyThisNowButtonComposable(viewComponent.productBasicInfoUIModelLiveData)
        }

        is LoyaltyTransparencyItem -> {
            LoyaltyTransparencyComposable(viewComponent.loyaltyTransparencyUIModel)
        }

        is ProductLowesPayBanner -> {
            LowesPayBannerComposable(viewComponent.loweSPayBannerUIModel)
        }

        is ProductItemModel -> {
            ProductBLPCMComposable(
                viewComponent.productContentManagementModel,
                viewComponent.productUIModel,
                viewComponent.productDetailCollageClickListener
            )
        }

        is ProductLacBanner -> {
            LacBannerComposable(viewComponent.lacBannerModel)
        }
        else -> {

        }
    }
}

@Composable
fun AdditionalProductDetailBannerItemComposable(item: ProductDetailViewHolderItem) {
    when (item) {
        is ProductDetailComponentBannerItem -> {
            // Without an action handler the banner is omitted entirely instead of rendering
            // non-interactive.
            item.actionHandler?.let {
                ComposeComponentFactory.ComponentHubProductDetailBanner(
                    component = item.component,
                    actionHandler = it,
                    enableComponentHubComposeInd = CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
                )
            }
        }

        is ProductDetailCommonBannerItem -> {
            // This is a non-null cast, so the common banner must hold a points model before the
            // item is composed.
            LoyaltyPointsViewComposable(data = item.commonBanner.value as PointsViewUIModel)
        }

        is ProductDetailGrowingZoneBannerItem -> {
            // This is a non-null cast, so the growing zone model must be present before composing.
            GrowingZoneBannerComposable(growingZoneBannerUIModel = item.growingZoneBannerUIModelLiveData.value as GrowingZoneBannerUIModel)
        }
        else -> {

        }
    }
}

@Composable
fun AdditionalProductDetailItemComposableV2(item: ProductDetailViewHolderItem, hasProductSubText:Boolean) {
    when (item) {
        is ProductDetailNewPVSItem -> {
            ProductDetailPVSComposable(item.productDetailPVSModel,item.productBasicInfoUIModelLiveData)
        }
        is ProductDetailNewPvsOptionsItem -> {
            PVSOptionsComposable(item.pvsOptionUiModel, item.clickListener)
        }

        is ProductDetailSeparatorItem -> {
            ProductDetailSeparatorItemComposable()
        }

        is ProductDetailHeaderItem -> {
            ProductDetailHeaderComposable(productCollageImageModel = item.productCollageImageModel)
        }

        is ProductDetailValueAddComponentItem -> {
            ProductDetailValueAddComposable(backgroundColor = item.backgroundColor, label = item.label)
        }
        is ProductDetailVendorDetailsItem -> {
            ProductDetailVendorDetailsItemComposable(vendorDetailsUIModel = item.vendorDetailsUIModel)
        }

        is ProductDetailAdditionalInfoItem -> {
            ProductDetailAdditionalInfoItemComposable(additionalInformation = item.additionalInformation)
        }

        is ProductDetailComponentHubComposeItem -> {
            // Required-to-function components are skipped when the product has sub text
            if (!(item.componentHubItemType == ComponentHubItemType.REQUIRED_TO_FUNCTION && hasProductSubText)) {
                val component = item.headerComponent.value as Component?
                component?.let {
                    // The separator is drawn only together with a component, so an absent header
                    // leaves no stray divider.
                    ProductDetailSeparatorItemComposable()
                    ComposeComponentFactory.ComponentHubProductDetailBanner(
                        component = it,
                        actionHandler = item.actionHandler,
                        enableComponentHubComposeInd = CoreRemoteUtils.localRemoteConfig?.isEnabled(SwitchDevControl.ENABLE_COMPONENT_HUB_COMPOSE_INDICATOR)
                    )
                    // Tracking runs inside the null check, so a view is recorded only when a
                    // header component exists and was emitted. It is a plain call in the
                    // composable body, so it runs again on every recomposition of this item.
                    item.trackComponentView()
                }
            }
        }

        is ProductDetailSubscription -> {
            // This is a non-null cast, so the subscription model must be set before this item is
            // shown.
            ProductDetailSubscriptionComposable(subscriptionUIModel = item.subscriptionUIModelLiveData.value as SubscriptionUIModel)
        }

        else -> {

        }
    }
}

@Composable
fun AdditionalProductDetailItemComposable(item: ProductDetailViewHolderItem) {

    when (item) {
        is ChmynItem -> {
            ChmynComposableView(item.chmynPageUIModelLiveData)
        }

        is PartsFinderBannerItem -> {
           // Either a missing LiveData or an unset value hides the parts finder banner.
           item.partsFinderBannerUIModel?.value?.let {
               PartsFinderBannerComposableView(
                   partsFinderBannerUIModel = it,
                   bannerType =item.bannerType,
                   bindingId = item.bindingId
               )
           }
        }
        is FitmentBannerItem -> {
            // The fitment banner is hidden when the LiveData or its value is absent.
            item.fitmentUIModelLiveData?.value?.let {
                ChainsawFitmentBannerComposableViewV2(it,item.clickListener)
            }
        }
        is ThreeStepCarpetInstallationItem -> {
            // Only the presence of the holder is checked, and the component receives the holder
            // itself.
            item.modelLiveData?.let {
                ThreeStepCarpet(it)
            }
        }

        is ProfessionalInstallationViewHolderItem -> {
            item.modelLiveData?.let {
                ProfessionalInstallation(uiModel = it)
            }

        }

        is WhatsIncludedItem, is HelpMeChooseSprayPaintItem -> {
            // Only the two types matched by the branch can reach this check, so the null fallback
            // is never taken in practice. It exists only to satisfy the if-expression.
            val bannerUIModel = if(item is WhatsIncludedItem) {
                item.whatsIncludedBannerUIModel
            }else if(item is HelpMeChooseSprayPaintItem){
                item.helpMeChooseSprayPaintUiModel
            }else{
                null
            }
            bannerUIModel?.let {
                PDPConfirmationBannerComposableView(
                    modifier= Modifier,
                    confirmationBannerUIModel= it,
                )
            }
        }
        is PreviouslyViewedItem -> {
            (item.previouslyViewedUIModel?.value)?.let {
                BannerSubscribeComposableView(
                    bannerModel = it,
                    isLcProBanner = false
                )
            }
        }
        is NextBestActionItem -> {
            NextBestActionComposable(nextBestActionModel= item.nextBestActionModel)
        }
        else -> {
            // Every item that reaches the else branch above passes through this group as well, so
            // this assertion-level log also fires for types that a later group (V2, V3, banner or
            // product info) renders. It is not proof that the item went unrendered.
            Timber.wtf("UnknownItem, Unexpected item type: $item")

        }
    }
}
