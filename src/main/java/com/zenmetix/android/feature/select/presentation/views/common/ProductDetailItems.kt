/*
 * Declares the row models of the product page's lazy list, each a ProductDetailViewHolderItem
 * carrying just the data and callbacks its section needs. Plain values are fixed when the list is
 * built. LiveData and State fields let a section fill in or change after the list is shown, and a
 * nullable LiveData field lets a section have no source at all. Lambdas carry taps back to whoever
 * built the item; the (String) -> Unit ones receive the tapped entry or a key. The component-hub
 * item adds a view-tracking hook around its header.
 */
package com.zenmetix.android.feature.select.presentation.views.common

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import com.zenmetix.android.aux_loyalty.data.uimodel.PointsViewUIModel
import com.zenmetix.android.aux_select.model.views.ProductDetailViewHolderItem
import com.zenmetix.android.core.compose.adbanner.AdBannerUIModel
import com.zenmetix.android.core.compose.banner.CardHeroUIModel
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.StaggeredDeliveryBannerUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.ProductInfoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.growingzone.GrowingZoneBannerUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.BetterTogetherUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.CompleteTheSetUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.DiscountExclusionUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailGBBUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailVendorDetailsUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductRatingUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.SubscriptionUIModel
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.ActionHandler

// The sections of the product page's list, each with the fields its composable reads
// (ProductDetailItemsComposable switches over them).

class ProductDetailBannerItem(val bannerUIModelLiveData: LiveData<CardHeroUIModel?>, val isLcProBanner: Boolean) : ProductDetailViewHolderItem()
/**
 * Built from a ready FulfillmentUIModel rather than a LiveData, so its content changes only when
 * the list is rebuilt.
 */
class ProductDetailFulfillmentItem(val bannerUIModel: FulfillmentUIModel) : ProductDetailViewHolderItem()
class ProductDetailAdditionalServiceBannerItem(val bannerModel: String?) : ProductDetailViewHolderItem()
class ProductDetailAdditionalServiceItem(val bannerModel: String) : ProductDetailViewHolderItem()
class ProductDetailGamBannerItem(val adBannerUIModel: AdBannerUIModel) : ProductDetailViewHolderItem()
class ProductDetailWillItFitBannerItem(val bannerUIModel: String) : ProductDetailViewHolderItem()
class ProductDetailReturnsItem(val returnsModel: String, val bopisEligible: Boolean) : ProductDetailViewHolderItem()
class ProductDetailCheckNearbyStoreInfoItem(val clickListener: () -> Unit) : ProductDetailViewHolderItem()
/**
 * The banner model arrives through LiveData; while it holds null there is nothing for the banner
 * to read.
 */
class ProductDetailStaggeredDeliveryBannerItem(val bannerUIModel: LiveData<StaggeredDeliveryBannerUIModel?>) : ProductDetailViewHolderItem()
class ProductDetailChatWithLeoItem(val clickListener: () -> Unit, val showEntryPoint: Boolean) : ProductDetailViewHolderItem()
class ProductDetailProjectBuilderBannerItem(val clickListener: () -> Unit) : ProductDetailViewHolderItem()
class ReportAnIssueItem(val clickListener: () -> Unit) : ProductDetailViewHolderItem()

/**
 * Uses Compose State rather than LiveData, so a composable reading it recomposes directly when the
 * model changes.
 */
class ProductDetailNewBetterTogetherItem(val productDetailNewBetterTogetherUiModel: State<BetterTogetherUIModel>) : ProductDetailViewHolderItem()
class ProductKeyFeaturesItem(val featuresTitle: String, val items: List<String>, val bindingId: String?) : ProductDetailViewHolderItem()
class ProductClosetMaidItem(val closetMaidContent: String) : ProductDetailViewHolderItem()
class ExploreTheSeriesItem(val productDetailGBBUIModelLiveData: LiveData<ProductDetailGBBUIModel?>) : ProductDetailViewHolderItem()
class ProductSampleItem(val bindingId: String?, val sampleListener: () -> Unit) : ProductDetailViewHolderItem()
/**
 * isFirstRugsProduct decides whether the floor visualizer link is offered next to the size chart
 * link.
 */
class RugsSizeGuideItem(val isFirstRugsProduct: Boolean, val onFloorVisualizerClick: () -> Unit, val onSizeChartClick: () -> Unit) : ProductDetailViewHolderItem()
class ProductDetailCompleteTheSetItem(val productDetailCompleteTheSetUIModelLiveData: LiveData<CompleteTheSetUIModel?>) : ProductDetailViewHolderItem()
/**
 * Maps spec name to value; the section prints one name: value line per entry, in the map's
 * iteration order.
 */
class ProductSpecsGuideItem(val specDetails: Map<String, String>, val bindingId: String?) : ProductDetailViewHolderItem()

class BrandAndCollection(val brandName: String?, val title: String, val collectionName: String?) : ProductDetailViewHolderItem()
class ProductDetailDescriptionItem(val productDetailDescription: String, val modelNumberText: String, val skuNumberText: String) : ProductDetailViewHolderItem()
class ProductDisplayFlooringVisualizer(val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
/**
 * Reads aisle and bay from the product info once it arrives; until then the LiveData may hold
 * null.
 */
class ProductDetailAisleBayItem(val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
class ProductSocialProofingMessage(val socialProofMessageUIModel: String) : ProductDetailViewHolderItem()
class FastDeliveryInfoItem(val updateAisleInfoTime: String) : ProductDetailViewHolderItem()
/**
 * isShowRegularPrice gates the struck-through was price, so false hides it even when the price
 * model has one.
 */
class ProductPricing(val productPriceUIModel: ProductPriceUIModel, val isShowRegularPrice: Boolean) : ProductDetailViewHolderItem()
/**
 * Both the LiveData and its value are nullable: the item may have no source at all, or a source
 * that is still empty.
 */
class DiscountExclusionModel(val discountExclusionModelLiveData: LiveData<DiscountExclusionUIModel?>?) : ProductDetailViewHolderItem()
class AdditionalPaymentOptions(val additionalPaymentOptionsMessage: String) : ProductDetailViewHolderItem()
class ProductRebate(val productRebateUIModel: String) : ProductDetailViewHolderItem()
class ProductFulfillmentBannerViewItem(val productFulfillmentBannerUiModel: String) : ProductDetailViewHolderItem()
class ProductPromo(val productPriceUIModel: List<ProductDetailPromoUIModel>) : ProductDetailViewHolderItem()

/**
 * The listener receives the tapped collection entry's string; viewTransactionId rides along
 * unchanged.
 */
class ProductShopTheCollection(val shopTheCollectionUIModel: List<String>, val productDetailCollageClickListener: (String) -> Unit, val viewTransactionId: String?) : ProductDetailViewHolderItem()
/**
 * Its listener is called with the fixed key "reviews" when the rating line is tapped.
 */
class ProductRatingsReview(val productRatingAndReviewUIModel: ProductRatingUIModel, val productDetailCollageClickListener: (String) -> Unit, val viewTransactionId: String?) : ProductDetailViewHolderItem()
/**
 * Holds the product info value itself, so it reflects the product as it stood when the list was
 * built.
 */
class ProductAddToQuote(val productBasicInfoUIModelLiveData: ProductInfoUIModel) : ProductDetailViewHolderItem()
class ProductFreeDelivery(val productFreeDeliveryAndBuyOnlineMessage: String, val productPriceUIModel: ProductPriceUIModel) : ProductDetailViewHolderItem()
class ProductBuyThisFloorButton(val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
class ProductComplexInstallButton(val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
class ProductBuyThisNowButton(val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
class LoyaltyTransparencyItem(val loyaltyTransparencyUIModel: String) : ProductDetailViewHolderItem()
class ProductLowesPayBanner(val loweSPayBannerUIModel: String) : ProductDetailViewHolderItem()
class ProductItemModel(val productContentManagementModel: String, val productUIModel: String, val productDetailCollageClickListener: (String) -> Unit) : ProductDetailViewHolderItem()
class ProductLacBanner(val lacBannerModel: String) : ProductDetailViewHolderItem()

/**
 * The component is fixed at construction, and actionHandler may be null.
 */
class ProductDetailComponentBannerItem(val component: Component, val actionHandler: ActionHandler?) : ProductDetailViewHolderItem()
class ProductDetailCommonBannerItem(val commonBanner: LiveData<PointsViewUIModel?>) : ProductDetailViewHolderItem()
class ProductDetailGrowingZoneBannerItem(val growingZoneBannerUIModelLiveData: LiveData<GrowingZoneBannerUIModel?>) : ProductDetailViewHolderItem()

class ProductDetailNewPVSItem(val productDetailPVSModel: List<String>, val productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) : ProductDetailViewHolderItem()
class ProductDetailNewPvsOptionsItem(val pvsOptionUiModel: List<String>, val clickListener: (String) -> Unit) : ProductDetailViewHolderItem()
/**
 * Carries no data; it only marks where a divider goes.
 */
class ProductDetailSeparatorItem : ProductDetailViewHolderItem()
class ProductDetailHeaderItem(val productCollageImageModel: List<String>) : ProductDetailViewHolderItem()
/**
 * backgroundColor is a Compose Color drawn behind the label.
 */
class ProductDetailValueAddComponentItem(val backgroundColor: Color, val label: String) : ProductDetailViewHolderItem()
class ProductDetailVendorDetailsItem(val vendorDetailsUIModel: ProductDetailVendorDetailsUIModel) : ProductDetailViewHolderItem()
class ProductDetailAdditionalInfoItem(val additionalInformation: String) : ProductDetailViewHolderItem()
class ProductDetailSubscription(val subscriptionUIModelLiveData: LiveData<SubscriptionUIModel?>) : ProductDetailViewHolderItem()

/**
 * Only these two kinds exist, so an exhaustive when over it needs no else branch.
 */
enum class ComponentHubItemType { REQUIRED_TO_FUNCTION, RECOMMENDATIONS }

/** A component-hub section (recommendations); its header loads after the page and is counted once shown. */
class ProductDetailComponentHubComposeItem(
    val componentHubItemType: ComponentHubItemType,
    val headerComponent: LiveData<Component?>,
    val actionHandler: ActionHandler,
    private val onViewed: () -> Unit = {},
) : ProductDetailViewHolderItem() {
    // The same LiveData as headerComponent under a second name, so observing either sees the same
    // header.
    val componentState: LiveData<Component?> get() = headerComponent
    // Calls onViewed every time it runs, since the item keeps no flag; showing once per header is
    // left to the caller. With the default onViewed nothing is counted.
    fun trackComponentView() = onViewed()
    // Returns the onViewed lambda without calling it, for a caller that runs it itself after
    // rendering.
    val onRendered: () -> Unit get() = onViewed
}

/**
 * partsFinderBannerUIModel may itself be null, not just hold null, so a reader has to check both.
 */
class PartsFinderBannerItem(val partsFinderBannerUIModel: LiveData<String?>?, val bannerType: String, val bindingId: String?) : ProductDetailViewHolderItem()
class FitmentBannerItem(val fitmentUIModelLiveData: LiveData<String?>?, val clickListener: () -> Unit) : ProductDetailViewHolderItem()
class ThreeStepCarpetInstallationItem(val modelLiveData: LiveData<String?>?) : ProductDetailViewHolderItem()
class ProfessionalInstallationViewHolderItem(val modelLiveData: LiveData<String?>?) : ProductDetailViewHolderItem()
class WhatsIncludedItem(val whatsIncludedBannerUIModel: String?) : ProductDetailViewHolderItem()
class HelpMeChooseSprayPaintItem(val helpMeChooseSprayPaintUiModel: String?) : ProductDetailViewHolderItem()
class PreviouslyViewedItem(val previouslyViewedUIModel: LiveData<CardHeroUIModel?>?) : ProductDetailViewHolderItem()
class NextBestActionItem(val nextBestActionModel: String) : ProductDetailViewHolderItem()
