package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner

import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionBottomSheetComposable
import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionBottomSheetDetails
import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionSheetState
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.common_components.addtocart.viewmodel.AddToCartViewModel
import com.zenmetix.android.core.compose.bottomsheet.BPBottomSheetTitleBar
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.fulfillment.presentation.composables.FulfillmentProperties
import com.zenmetix.android.feature.select.fulfillment.presentation.composables.ProductDetailFulfillmentComposableView
import com.zenmetix.android.feature.select.presentation.uimodel.ProductDetailSubscriptionsBottomSheetUiModel
import com.zenmetix.android.feature.select.presentation.viewmodel.ProductDetailViewModel
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailAddToCartComposable
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun ProductDetailSubscriptionBottomSheetComposable(
    productDetailViewModel: ProductDetailViewModel,
    addToCartViewModel: AddToCartViewModel,
    bottomSheetUiModelState: State<ProductDetailSubscriptionsBottomSheetUiModel?>,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner,
    onAddToCartState: (ResponseState<AddToCartResponse?>) -> Unit
) {
    val sheetState = CartSubscriptionSheetState()
    // The sheet exists only while the UI model is non-null, so clearing the state hides it and
    // setting it shows it. Swipe-away and the title bar's close both go through uiModel.onDismiss.
    bottomSheetUiModelState.value?.let { uiModel ->
        BPBottomSheet(
            modifier = modifier,
            params = BPBottomSheetParams(
                onDismissRequest = uiModel.onDismiss,
                skipPartiallyExpanded = true,
                sheetState = sheetState,
            ),
        ) {
            BPBottomSheetTitleBar(
                title = stringResource(R.string.title_subscriptions),
                onClickClose = { uiModel.onDismiss() },
            )
            // Sections stack top to bottom in call order, evenly spaced by spacingLg.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = BPSize.spacingMd),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(BPSize.spacingLg)
            ) {
                SubscriptionLearnMore(uiModel)
                CartSubscriptionBottomSheetComposable(uiModel = uiModel.subscription)
                FulfillmentOptions(uiModel)
                CartSubscriptionBottomSheetDetails(
                    uiModel.subscription.details,
                    null,
                    uiModel.onShowKeyFeatures,
                    uiModel.onShowSpecifications,
                )
                ProductDetailAddToCartComposable(
                    productDetailViewModel = productDetailViewModel,
                    addToCartViewModel = addToCartViewModel,
                    lifecycleOwner = lifecycleOwner,
                    isSubscriptionsBottomSheet = true,
                    onAddToCartState = onAddToCartState
                )
            }
        }
    }
}

@Composable
fun FulfillmentOptions(uiModel: ProductDetailSubscriptionsBottomSheetUiModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BPSize.spacingMd),
        shape = RoundedCornerShape(BPSize.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = BPColor.Backgrounds.card),
    ) {
        // IntrinsicSize.Max gives every option column the height of the tallest one, so
        // SpaceBetween inside shorter columns spreads their content to match instead of leaving
        // ragged bottoms.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(BPSize.spacingMd),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // A null fulfillmentInfo or option list leaves the row empty, but the card is still
            // drawn.
            uiModel.fulfillmentInfo?.fulfillmentOptions?.forEach { fulfillmentOption ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = BPSize.spacingXs),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // An option whose isSelected is null gets no properties and renders nothing.
                    // Its column is still created with weight 1f, so it keeps an equal share of
                    // the row as a blank gap.
                    val fulfillmentProperties =
                        (fulfillmentOption.isSelected?.let { isChecked ->
                            if (isChecked) FulfillmentProperties.SelectedState else FulfillmentProperties.AvailableState
                        })
                    fulfillmentProperties?.let {
                        // Subscription-specific title and description win over the general ones
                        // when present. The child option is the first method marked selected, or
                        // null when none is, including when methods is null.
                        ProductDetailFulfillmentComposableView(
                            label = fulfillmentOption.label,
                            title = fulfillmentOption.subscriptionTitle ?: fulfillmentOption.title,
                            description = fulfillmentOption.subscriptionDescription ?: fulfillmentOption.description,
                            sdd = uiModel.fulfillmentInfo?.onFulfillmentClick,
                            fulfillmentOption = fulfillmentOption,
                            fulfillmentChildOption = fulfillmentOption.methods?.find { it.isSelected == true },
                            properties = fulfillmentProperties,
                            false,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SubscriptionLearnMore(uiModel: ProductDetailSubscriptionsBottomSheetUiModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BPSize.spacingMd),
        shape = RoundedCornerShape(BPSize.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = BPColor.Backgrounds.card)
    ) {
        Row(
            modifier = Modifier.padding(BPSize.spacingMd),
            horizontalArrangement = Arrangement.spacedBy(BPSize.spacingSm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: the border is drawn outside the padding, so the outline
            // frames the icon with spacingXs of room rather than hugging it.
            Icon(
                painter = painterResource(R.drawable.icon_calendar),
                contentDescription = stringResource(R.string.label_cta_calendar),
                modifier = Modifier
                    .border(
                        width = BPSize.borderWidth,
                        color = BPColor.Separators.outline,
                        shape = RoundedCornerShape(BPSize.iconBorderRadius)
                    )
                    .padding(BPSize.spacingXs)
                    .size(BPSize.iconSize),
                tint = BPColor.Accents.primary
            )
            // Text from the UI model's banner takes priority. The bundled string shows only when
            // any part of that chain is null.
            Text(
                text = uiModel.banner?.message?.text
                    ?: stringResource(R.string.subscriptions_use_less_pay_less_text),
                modifier = Modifier.weight(0.8f),
                color = BPColor.Labels.primary,
                style = BPFont.body
            )
            // The link appears only when a URL is present. A tap does nothing if onLearnMoreClick
            // is null.
            uiModel.subscription.learnMoreUrl?.let { url ->
                Text(
                    text = stringResource(R.string.cta_learn_more),
                    modifier = Modifier.clickable {
                        uiModel.onLearnMoreClick?.invoke(url)
                    },
                    color = BPColor.Accents.link,
                    style = BPFont.body
                )
            }
        }
    }
}
