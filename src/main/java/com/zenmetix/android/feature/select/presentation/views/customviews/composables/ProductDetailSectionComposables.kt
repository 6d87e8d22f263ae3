/*
 * Renders each product page section as text rows built on SectionText, which gives every row full
 * width, the content padding and an optional tap. Sections take plain values or lists, and the
 * product-info buttons take a LiveData observed as Compose state. Lists and maps become one row
 * per entry. Taps go straight to the lambdas the section items carry, sometimes with a fixed key
 * or the tapped string as argument. Nothing here holds state beyond what observeAsState keeps.
 */
package com.zenmetix.android.feature.select.presentation.views.customviews.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.ProductInfoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.BetterTogetherUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.CompleteTheSetUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.DiscountExclusionUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailGBBUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailPromoUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductRatingUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.SubscriptionUIModel
import com.zenmetix.android.feature.select.presentation.views.common.BrandAndCollection
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

// The product page's section composables, in their plainest working form: each shows the text of
// its model and passes its taps on.

@Composable
internal fun SectionText(text: String, style: TextStyle = BPFont.body, color: Color = BPColor.Labels.primary, onClick: (() -> Unit)? = null) {
    // clickable is applied before padding, so the tap area includes the padded edges; with onClick
    // null the row isn't clickable at all.
    Text(
        text = text,
        style = style,
        color = color,
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = BPSize.contentPadding, vertical = BPSize.itemBottomPadding)
    )
}

@Composable
fun ProductDetailSeparatorComposable() {
    // Spans the available width in the theme's divider color.
    HorizontalDivider(color = BPColor.Backgrounds.divider)
}

@Composable
fun ProductDetailSeparatorItemComposable() = ProductDetailSeparatorComposable()

@Composable
fun ProductDetailHeaderComposable(productCollageImageModel: List<String>) {
    // One placeholder panel stands for the image collage; its count tells how many images there are.
    Column(Modifier.fillMaxWidth().height(160.dp).background(BPColor.Backgrounds.imagePlaceholder)) {}
    // The list size is the format argument, so an empty collage still shows this line with 0.
    SectionText(stringResource(R.string.pdp_image_count, productCollageImageModel.size), BPFont.caption, BPColor.Labels.secondary)
}

@Composable
fun ProductDetailInfoComposable(item: BrandAndCollection) {
    // Brand and collection lines appear only when present; the title line always shows.
    item.brandName?.let { SectionText(it, BPFont.bodyBold, BPColor.Labels.link) }
    SectionText(item.title, BPFont.heading)
    item.collectionName?.let { SectionText(it, BPFont.caption, BPColor.Labels.secondary) }
}

@Composable
fun ProductDetailDescriptionComposable(productDetailDescription: String, modelNumberText: String, skuNumberText: String) {
    SectionText(stringResource(R.string.pdp_description_title), BPFont.bodyBold)
    SectionText(productDetailDescription)
    // Model and SKU share one caption row, joined by two spaces.
    SectionText("$modelNumberText  $skuNumberText", BPFont.caption, BPColor.Labels.secondary)
}

@Composable
fun ProductDetailPriceComposable(productPriceUIModel: ProductPriceUIModel, isShowRegularPrice: Boolean) {
    Row(Modifier.fillMaxWidth()) {
        // priceWithUnit is shown when non-null, otherwise price.
        Text(productPriceUIModel.priceWithUnit ?: productPriceUIModel.price, style = BPFont.display,
            modifier = Modifier.padding(horizontal = BPSize.contentPadding))
        // The was price shows only when the model has one and isShowRegularPrice is true; for
        // example, a set wasPrice with the flag false shows the price alone.
        productPriceUIModel.wasPrice?.takeIf { isShowRegularPrice }?.let {
            Text(it, style = BPFont.body.copy(textDecoration = TextDecoration.LineThrough), color = BPColor.Labels.secondary)
        }
    }
}

@Composable
fun ProductDetailPromoComposable(productPriceUIModel: List<ProductDetailPromoUIModel>) {
    // Each promo gives a title row, an optional description and, only when onSelectGift is set, a
    // link row that calls it on tap.
    productPriceUIModel.forEach { promo ->
        SectionText(promo.title, BPFont.bodyBold, BPColor.Labels.promoText)
        promo.description?.let { SectionText(it, BPFont.caption) }
        promo.onSelectGift?.let { SectionText(stringResource(R.string.pdp_select_free_gift), BPFont.body, BPColor.Labels.link, it) }
    }
}

@Composable
fun ProductDetailRatingComposable(productRatingAndReviewUIModel: ProductRatingUIModel, productDetailCollageClickListener: (String) -> Unit, viewTransactionId: String?) {
    // rating and reviewCount fill the string's two format arguments; a tap sends the fixed key
    // "reviews" to the collage listener.
    SectionText(
        stringResource(R.string.pdp_rating, productRatingAndReviewUIModel.rating, productRatingAndReviewUIModel.reviewCount),
        BPFont.body, BPColor.Labels.link
    ) { productDetailCollageClickListener("reviews") }
}

@Composable
fun ProductDetailKeyFeaturesComposable(featuresTitle: String, items: List<String>, bindingId: String?) {
    SectionText(featuresTitle, BPFont.bodyBold)
    // One bullet row per feature, in list order; an empty list leaves only the title.
    items.forEach { SectionText("• $it") }
}

@Composable
fun ProductSpecsGuidelinesComposable(specDetails: Map<String, String>, bindingId: String?) {
    SectionText(stringResource(R.string.pdp_specifications_title), BPFont.bodyBold)
    // One name: value row per entry, in the map's own iteration order; an empty map leaves only
    // the heading.
    specDetails.forEach { (name, value) -> SectionText("$name: $value") }
}

@Composable
fun ProductDetailAisleBayComposable(aisle: String?, bay: String?, local: Boolean, deliveryMessage: String?, productMessage: String?) {
    // The aisle-bay row needs both values; if either is null it is skipped, while the messages
    // below still show.
    if (aisle != null && bay != null) SectionText(stringResource(R.string.pdp_aisle_bay, aisle, bay), BPFont.bodyBold)
    productMessage?.let { SectionText(it) }
    deliveryMessage?.let { SectionText(it, BPFont.caption) }
}

@Composable
fun ProductDisplayFlooringVisualizerComposable(floorVisualiserUIModel: String?) { floorVisualiserUIModel?.let { SectionText(it, color = BPColor.Labels.link) } }

@Composable
fun ProductSocialProofingMessageComposable(socialProofMessageUIModel: String) = SectionText(socialProofMessageUIModel, BPFont.caption)

@Composable
fun ProductDetailFastDeliveryComposable(updateAisleInfoTime: String) = SectionText(updateAisleInfoTime, BPFont.caption)

/**
 * Only the model's message is shown, as a caption.
 */
@Composable
fun ProductDetailDiscountExclusionComposable(model: DiscountExclusionUIModel) = SectionText(model.message, BPFont.caption)

@Composable
fun ProductDetailSpecialFinancing(additionalPaymentOptionsMessage: String) = SectionText(additionalPaymentOptionsMessage, BPFont.caption)

@Composable
fun ProductDetailRebateComposable(productRebateUIModel: String) = SectionText(productRebateUIModel, color = BPColor.Labels.promoText)

@Composable
fun ProductDetailFullfillmentBannerCompose(productFulfillmentBannerUiModel: String) = SectionText(productFulfillmentBannerUiModel)

@Composable
fun ProductShopTheCollectionComposable(modifier: Modifier, shopTheCollectionUIModel: List<String>, productDetailCollageClickListener: (String) -> Unit, viewTransactionId: String?) {
    // Each entry is both the row's label and what the listener receives.
    Column(modifier) { shopTheCollectionUIModel.forEach { SectionText(it, color = BPColor.Labels.link) { productDetailCollageClickListener(it) } } }
}

@Composable
fun ProductDetailAddToQuoteComposable(addToQuoteUIModel: String?, shouldDisable: Boolean, onAddToQuoteClick: () -> Unit) {
    // When shouldDisable is true the row turns grey and takeUnless passes null as onClick, so taps
    // do nothing.
    addToQuoteUIModel?.let { SectionText(it, color = if (shouldDisable) BPColor.Labels.disabled else BPColor.Labels.link, onClick = onAddToQuoteClick.takeUnless { shouldDisable }) }
}

@Composable
fun ProductDetailFreeDeliveryDateComposable(productFreeDeliveryAndBuyOnlineMessage: String, productPriceUIModel: ProductPriceUIModel) = SectionText(productFreeDeliveryAndBuyOnlineMessage)

@Composable
private fun ProductInfoMessage(productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) {
    // observeAsState starts at null until the LiveData has a value, so the row appears only once
    // product info with a message arrives.
    val info by productBasicInfoUIModelLiveData.observeAsState()
    info?.productMessage?.let { SectionText(it, color = BPColor.Labels.link) }
}

/**
 * The three product-info buttons here all render the same product message row.
 */
@Composable
fun BuyThisFloorButtonComposable(productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) = ProductInfoMessage(productBasicInfoUIModelLiveData)

@Composable
fun ComplexInstallButtonComposable(productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) = ProductInfoMessage(productBasicInfoUIModelLiveData)

@Composable
fun BuyThisNowButtonComposable(productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) = ProductInfoMessage(productBasicInfoUIModelLiveData)

@Composable
fun LoyaltyTransparencyComposable(loyaltyTransparencyUIModel: String) = SectionText(loyaltyTransparencyUIModel, BPFont.caption)

@Composable
fun LowesPayBannerComposable(loweSPayBannerUIModel: String) = SectionText(loweSPayBannerUIModel, BPFont.caption)

/**
 * The row shows productContentManagementModel, but a tap passes productUIModel to the listener.
 */
@Composable
fun ProductBLPCMComposable(productContentManagementModel: String, productUIModel: String, productDetailCollageClickListener: (String) -> Unit) =
    SectionText(productContentManagementModel) { productDetailCollageClickListener(productUIModel) }

@Composable
fun LacBannerComposable(lacBannerModel: String) = SectionText(lacBannerModel, BPFont.caption)

@Composable
fun ProductDetailPVSComposable(productDetailPVSModel: List<String>, productBasicInfoUIModelLiveData: LiveData<ProductInfoUIModel?>) {
    productDetailPVSModel.forEach { SectionText(it) }
}

@Composable
fun PVSOptionsComposable(pvsOptionUiModel: List<String>, clickListener: (String) -> Unit) {
    // Tapping an option passes that option's string to clickListener.
    pvsOptionUiModel.forEach { SectionText(it, color = BPColor.Labels.link) { clickListener(it) } }
}

@Composable
fun ProductDetailValueAddComposable(backgroundColor: Color, label: String) {
    // background comes before padding, so the color fills the padded box around the label.
    Text(label, style = BPFont.caption, modifier = Modifier.background(backgroundColor).padding(BPSize.itemBottomPadding))
}

@Composable
fun ProductDetailAdditionalInfoItemComposable(additionalInformation: String) = SectionText(additionalInformation, BPFont.caption)

@Composable
fun ProductDetailSubscriptionComposable(subscriptionUIModel: SubscriptionUIModel) {
    // Title and description share onClick, so tapping either row acts the same.
    SectionText(subscriptionUIModel.title, BPFont.bodyBold, onClick = subscriptionUIModel.onClick)
    SectionText(subscriptionUIModel.description, BPFont.caption, onClick = subscriptionUIModel.onClick)
}

@Composable
fun ProductDetailBetterTogetherView(listOfProducts: List<String>, pvsCMList: List<String>, pvsTitle: String?, bindingId: String?, viewTransactionId: String?) {
    // The title row shows only when pvsTitle is set; each product string gets its own row.
    pvsTitle?.let { SectionText(it, BPFont.bodyBold) }
    listOfProducts.forEach { SectionText(it) }
}

@Composable
fun ProductDetailClosetMaidComposable(closetMaidContent: String) = SectionText(closetMaidContent)

@Composable
fun ProductDetailGBBComposable(model: ProductDetailGBBUIModel) {
    // A title row, then one row per item; the complete-the-set section follows the same pattern.
    SectionText(model.title, BPFont.bodyBold)
    model.items.forEach { SectionText(it) }
}

@Composable
fun ProductSampleDetailComposable(bindingId: String?, sampleListener: () -> Unit) =
    SectionText(stringResource(R.string.pdp_order_sample), color = BPColor.Labels.link, onClick = sampleListener)

@Composable
fun ProductDetailRugsSizeGuideComposable(isFirstRugsProduct: Boolean, onFloorVisualizerClick: () -> Unit, onSizeChartClick: () -> Unit) {
    // The size chart link always shows; the floor visualizer link shows only for the first rugs
    // product.
    SectionText(stringResource(R.string.pdp_size_chart), color = BPColor.Labels.link, onClick = onSizeChartClick)
    if (isFirstRugsProduct) SectionText(stringResource(R.string.pdp_floor_visualizer), color = BPColor.Labels.link, onClick = onFloorVisualizerClick)
}

@Composable
fun ProductDetailCompleteTheSetComposable(model: CompleteTheSetUIModel) {
    SectionText(model.title, BPFont.bodyBold)
    model.items.forEach { SectionText(it) }
}

@Composable
fun ProductDetailWillItFitComposableView(bannerUIModel: String) = SectionText(bannerUIModel, BPFont.caption)

@Composable
fun ProductDetailReturnsBanner(returnsModel: String, bopisEligible: Boolean) = SectionText(returnsModel, BPFont.caption)

@Composable
fun LucaChatEntryPointComposableView(modifier: Modifier, clickListener: () -> Unit, logo: Int, subheadLabel: Int, isEntryPointEligible: Boolean) {
    // The whole row, logo included, is one tap target; logo and subheadLabel are resource ids, and
    // the logo has no content description.
    Row(modifier.fillMaxWidth().clickable(onClick = clickListener)) {
        androidx.compose.foundation.Image(painterResource(logo), null, Modifier.padding(start = BPSize.contentPadding))
        SectionText(stringResource(subheadLabel), color = BPColor.Labels.link)
    }
}

@Composable
fun ProductDetailProjectBuilderComposableView(clickListener: () -> Unit) =
    SectionText(stringResource(R.string.pdp_shop_by_project), color = BPColor.Labels.link, onClick = clickListener)

@Composable
fun ReportAnIssueComposable(clickListener: () -> Unit) =
    SectionText(stringResource(R.string.pdp_report_issue), BPFont.caption, BPColor.Labels.link, clickListener)

@Composable
fun PDPConfirmationBannerComposableView(modifier: Modifier, confirmationBannerUIModel: String) {
    // Wrapped in a Column so the caller's modifier sizes and places the row.
    Column(modifier) { SectionText(confirmationBannerUIModel) }
}
