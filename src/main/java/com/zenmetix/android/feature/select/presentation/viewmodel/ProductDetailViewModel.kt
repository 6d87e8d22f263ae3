/*
 * Loads a product through SharedProductDetailService for the current store and turns it into the
 * product page's list of view-holder sections. loadProductDetail stores the model, rebuilds items
 * and then publishes Success or Failure in state. Several sections carry lambdas that write back
 * into this view model: the gift flyout event, the guide and subscription sheet flows, and the
 * scroll index. addToCart and the subscription sheet read the stored model and the open sheet, so
 * they do nothing useful before a load succeeds.
 */
package com.zenmetix.android.feature.select.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.aux_select.model.services.SharedProductDetailService
import com.zenmetix.android.aux_select.model.views.ProductDetailViewHolderItem
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.presentation.Uninitialized
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.data.model.response.productdetails.ProductDetailUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.ProductInfoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoChildItemUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoParentItemUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailVendorDetailsUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductRatingUIModel
import com.zenmetix.android.feature.select.presentation.views.common.BrandAndCollection
import com.zenmetix.android.feature.select.presentation.views.common.ComponentHubItemType
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailComponentHubComposeItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailAisleBayItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailDescriptionItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailFulfillmentItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailSeparatorItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailVendorDetailsItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductKeyFeaturesItem
import com.zenmetix.android.feature.select.presentation.views.common.ProductPricing
import com.zenmetix.android.feature.select.presentation.views.common.ProductPromo
import com.zenmetix.android.feature.select.presentation.views.common.ProductRatingsReview
import com.zenmetix.android.feature.select.presentation.views.common.ProductSpecsGuideItem
import com.zenmetix.android.feature.select.presentation.views.common.RugsSizeGuideItem
import com.zenmetix.android.feature.select.presentation.uimodel.ProductGuideBottomSheetUIModel
import androidx.compose.ui.graphics.Color
import com.zenmetix.android.feature.select.utils.NavigationEvent
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionDetailsUIModel
import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionUIModel
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartItem
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentInfoUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentOptionUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.ProductDetailSubscriptionsBottomSheetUiModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.SubscriptionUIModel
import com.zenmetix.android.feature.select.presentation.views.common.ProductDetailSubscription
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal
import kotlinx.coroutines.launch

/** The product page: loads the product for the user's store and turns it into the page's sections. */
class ProductDetailViewModel(
    private val service: SharedProductDetailService,
    private val context: Context,
    private val cartQuantityHelper: CartQuantityHelper? = null,
) : ViewModel() {

    /**
     * Starts as Uninitialized; each load moves it to Loading, then to Success with the loaded
     * model or to Failure with the exception.
     */
    private val _state = MutableStateFlow<ResponseState<ProductDetailUIModel>>(Uninitialized)
    val state: StateFlow<ResponseState<ProductDetailUIModel>> = _state

    /**
     * Empty until a load succeeds; a failed load leaves the previous list in place.
     */
    private val _items = MutableStateFlow<List<ProductDetailViewHolderItem>>(emptyList())
    val items: StateFlow<List<ProductDetailViewHolderItem>> = _items

    /**
     * Set only by a successful load; addToCart returns early while it is null.
     */
    var productDetailUIModel: ProductDetailUIModel? = null
        private set

    /** The promotion whose free gifts the user asked to pick (the page opens its flyout). */
    val freeGiftPromotion = SingleLiveEvent<ProductDetailPromoParentItemUIModel>()

    /**
     * null means no guide sheet; the sheet model's dismiss lambda resets it to null.
     */
    private val _guide = MutableStateFlow<ProductGuideBottomSheetUIModel?>(null)

    /** The product guide the user opened from its size chart link (its sheet shows while set). */
    val guide: StateFlow<ProductGuideBottomSheetUIModel?> = _guide

    /**
     * null means the sheet is closed; its dismiss and section links reset it to null.
     */
    private val _subscriptionSheet = MutableStateFlow<ProductDetailSubscriptionsBottomSheetUiModel?>(null)

    /** The subscription the user opened from its section (its sheet shows while set). */
    val subscriptionSheet: StateFlow<ProductDetailSubscriptionsBottomSheetUiModel?> = _subscriptionSheet

    /** The index of the section the page scrolls to (the subscription sheet's key features and specifications links). */
    val sectionToShow = SingleLiveEvent<Int>()

    /** The post-add-to-cart sheet's "view cart" asks the page to open the cart. */
    val navigateToCartLiveData = SingleLiveEvent<NavigationEvent>()

    /** The section the post-add-to-cart sheet shows under the product: the page's recommendations, if any. */
    fun getSubSection(): ProductDetailViewHolderItem? = _items.value.firstOrNull {
        // Returns null when no recommendations hub is among the sections, for example before the
        // first load.
        it is ProductDetailComponentHubComposeItem && it.componentHubItemType == ComponentHubItemType.RECOMMENDATIONS
    }

    /** Adds the product's minimum quantity through the page's add to cart; from the subscription sheet, with the interval picked. */
    fun addToCart(addToCartViewModel: AddToCartViewModel, isSubscription: Boolean) {
        val product = productDetailUIModel ?: return
        // The interval comes from the open sheet's selected frequency; a plain add, or a
        // subscription add with the sheet already closed, sends null.
        val days = if (isSubscription) _subscriptionSheet.value?.subscription?.selectedFrequency else null
        // Always sends one item at the product's minimum quantity, for example 1 when minQty kept
        // its default.
        addToCartViewModel.addToCart(AddToCartClientRequest(items = listOf(AddToCartItem(product.itemId, product.minQty, subscriptionFrequency = days))))
    }

    /** An add to cart from the page's screens went through: the cart's count is fetched again. */
    fun onAddedToCart() {
        // Does nothing when no CartQuantityHelper was supplied, since it defaults to null.
        cartQuantityHelper?.updateCartQuantity()
    }

    fun loadProductDetail(itemId: String) {
        // Set synchronously, before the coroutine starts, so observers see Loading before the
        // request begins.
        _state.value = Loading
        viewModelScope.launch {
            _state.value = try {
                // An empty store id becomes null, so the request carries no store instead of an
                // empty one.
                val product = service.getProductDetails(itemId, CoreRemoteUtils.storeData.storeId.ifEmpty { null })
                // The model and the sections are stored before Success is published, so a
                // collector reacting to Success already finds them.
                productDetailUIModel = product
                _items.value = sections(product)
                Success(product)
            } catch (e: Exception) {
                // Any exception becomes Failure; the previously stored model and sections stay as
                // they were.
                Failure(e)
            }
        }
    }

    /** The page's sections, in page order; a section the product has nothing for is left out. */
    internal fun sections(product: ProductDetailUIModel): List<ProductDetailViewHolderItem> = buildList {
        add(BrandAndCollection(product.brand, product.title, null))
        if (product.reviewCount > 0) add(ProductRatingsReview(ProductRatingUIModel(product.rating, product.reviewCount), {}, null))
        // Both prices get a "$" prefix: a price of "19.98" with wasPrice "24.98" shows "$19.98"
        // and "$24.98", and the flag is true because a was-price exists.
        add(ProductPricing(ProductPriceUIModel("$" + product.price, null, product.wasPrice?.let { "$$it" }), product.wasPrice != null))
        // All promotions share one section. Only a promotion with gifts and an id gets
        // onSelectGift, whose tap publishes the flyout model built by freeGifts; the takeIf
        // guarantees the id freeGifts asserts non-null.
        if (product.promotions.isNotEmpty()) add(ProductPromo(product.promotions.map { promotion ->
            ProductDetailPromoUIModel(promotion.title, promotion.description,
                promotion.takeIf { it.freeGifts.isNotEmpty() && it.promotionId != null }?.let { { freeGiftPromotion.value = freeGifts(product, it) } })
        }))
        add(ProductDetailSeparatorItem())
        add(ProductDetailFulfillmentItem(fulfillment(product)))
        // The aisle and bay appear only when an aisle is known and the store has stock.
        if (product.aisle != null && product.storeQuantity > 0) {
            add(ProductDetailAisleBayItem(MutableLiveData(ProductInfoUIModel(product.aisle, product.bay, true, null, null))))
        }
        if (product.sellers.isNotEmpty()) {
            // The primary seller wins, otherwise the first: sellers A (not primary) and B
            // (primary) give B, with a count of 2.
            val seller = product.sellers.firstOrNull { it.primary } ?: product.sellers.first()
            add(ProductDetailVendorDetailsItem(ProductDetailVendorDetailsUIModel(false, product.sellers.size, seller.name,
                seller.name, seller.primary, product.itemId) {}))
        }
        // The section title is formatted with the discount percent, and a tap opens the sheet for
        // this same product and offer.
        product.subscription?.let { subscription ->
            add(ProductDetailSubscription(MutableLiveData(SubscriptionUIModel(
                context.getString(R.string.subscriptions_section_title, subscription.discountPercent),
                context.getString(R.string.subscriptions_section_description)) { openSubscription(product, subscription) })))
        }
        add(ProductDetailSeparatorItem())
        if (product.bullets.isNotEmpty()) add(ProductKeyFeaturesItem(context.getString(R.string.pdp_key_features), product.bullets, null))
        // A missing model number formats as an empty string; the section itself is always added.
        add(ProductDetailDescriptionItem(product.title, context.getString(R.string.pdp_model_number, product.modelNumber.orEmpty()),
            context.getString(R.string.pdp_item_number, product.itemNumber)))
        if (product.specs.isNotEmpty()) add(ProductSpecsGuideItem(product.specs, null))
        // The guide's tap publishes the sheet model, whose dismiss lambda clears _guide again.
        product.guide?.let { guide ->
            add(RugsSizeGuideItem(false, {}) {
                _guide.value = ProductGuideBottomSheetUIModel(guide.title, guide.description, guide.imageUrl, null, Color.White) { _guide.value = null }
            })
        }
    }

    private fun openSubscription(product: ProductDetailUIModel, subscription: ProductDetailUIModel.Subscription) {
        val pickup = fulfillment(product).pickup
        // Delivery is marked chosen (true) when the product delivers, otherwise null as not
        // offered; pickup is offered (false) only with store stock, otherwise null. Only delivery
        // carries the repeat-delivery title.
        val options = listOf(
            FulfillmentOptionUIModel(context.getString(R.string.subscriptions_delivery), fulfillment(product).delivery, null,
                if (product.delivery) true else null, context.getString(R.string.subscriptions_repeat_delivery)),
            FulfillmentOptionUIModel(context.getString(R.string.subscriptions_pickup), pickup, null, if (product.storeQuantity > 0) false else null),
        )
        // The links using this are created only under the same conditions that add those sections,
        // so the index points at a section of the current list; with no match indexOfFirst would
        // give -1.
        fun show(section: Class<*>) {
            // The sheet is cleared before the index is published so that it closes before the page
            // scrolls.
            _subscriptionSheet.value = null
            sectionToShow.value = _items.value.indexOfFirst { section.isInstance(it) }
        }
        // The sheet has no banner and no learn-more handler; the key features and specifications
        // links are null when the product has no bullets or specs.
        _subscriptionSheet.value = ProductDetailSubscriptionsBottomSheetUiModel(null, FulfillmentInfoUIModel(options),
            CartSubscriptionUIModel(subscription.frequencies, subscription.discountPercent, subscription.learnMoreUrl,
                CartSubscriptionDetailsUIModel(product.itemName, product.bullets)),
            { _subscriptionSheet.value = null }, null,
            { show(ProductKeyFeaturesItem::class.java) }.takeIf { product.bullets.isNotEmpty() },
            { show(ProductSpecsGuideItem::class.java) }.takeIf { product.specs.isNotEmpty() })
    }

    /**
     * promotionId!! relies on the caller's check. price must be a plain decimal string, since
     * BigDecimal(String) throws NumberFormatException otherwise; quantity is fixed at 1 and gift
     * images are null.
     */
    private fun freeGifts(product: ProductDetailUIModel, promotion: ProductDetailUIModel.Promotion) =
        ProductDetailPromoParentItemUIModel(promotion.promotionId!!, product.itemId, promotion.title, product.itemName, null,
            BigDecimal(product.price), 1, promotion.freeGifts.map { ProductDetailPromoChildItemUIModel(it.itemId, it.title, null) })

    private fun fulfillment(product: ProductDetailUIModel): FulfillmentUIModel {
        // A missing store number takes precedence over stock: store "12" with quantity 5 gives the
        // in-stock text with 5 and "12", quantity 0 gives out of stock, and a null store gives the
        // no-store text whatever the quantity.
        val pickup = when {
            product.storeNumber == null -> context.getString(R.string.pdp_pickup_no_store)
            product.storeQuantity > 0 -> context.getString(R.string.pdp_pickup_in_stock, product.storeQuantity, product.storeNumber)
            else -> context.getString(R.string.pdp_pickup_out_of_stock, product.storeNumber)
        }
        // The delivery text depends only on the delivery flag, not on the store.
        val delivery = context.getString(if (product.delivery) R.string.pdp_delivery_available else R.string.pdp_delivery_unavailable)
        return FulfillmentUIModel(pickup, delivery)
    }
}
