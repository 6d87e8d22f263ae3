@file:JvmName("CollectionV2ProductAdditionalInfoViewKt")

package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.InfoType
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailAdditionalInfoRowUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailBody
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailLabel
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailTitle
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.Prop65Text
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.RatingsRow

/**
 * One tappable row of extra product info: title, an optional type-specific widget, a trailing view
 * label, an optional description and a divider. The whole column forwards taps to item.onClick, if
 * set.
 */
@Composable
fun CollectionV2ProductAdditionalInfoView(item: ProductDetailAdditionalInfoRowUIModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                item.onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier.padding(AppTheme.dimens.padding),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {

            ProductDetailTitle(item.title ?: "")

            Spacer(Modifier.width(AppTheme.dimens.spacing))
            // Only ratings and Prop 65 rows add a widget between title and label; every other type
            // shows the title alone.
            when (item.type) {
                InfoType.RATINGS_ROW -> {
                    // reviewCount is narrowed to Int, so values beyond the Int range wrap; null
                    // passes through.
                    RatingsRow(item.rating, item.reviewCount?.toInt())
                }
                InfoType.PROP65 -> {
                    Prop65Text(R.string.prop65_warning)
                }
                else -> {}
            }
            // The weighted spacer takes the leftover width, pushing the view label to the row's
            // end whatever the title length.
            Spacer(Modifier.weight(1.0f))
            ProductDetailLabel(
                textResId = R.string.view, Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterVertically)
            )

        }
        // The description and its bottom spacing are omitted entirely when null or empty, so no
        // blank gap appears.
        if (!item.description.isNullOrEmpty()) {
            ProductDetailBody(
                text = item.description ?: "",
                modifier = Modifier.padding(
                    start = AppTheme.dimens.padding,
                    end = AppTheme.dimens.padding,
                    bottom = AppTheme.dimens.spacing
                )
            )
        }

        // The divider thickness comes from the theme's dividerInset dimension.
        Divider(
            color = LowesColor.DividerColor,
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            thickness = AppTheme.dimens.dividerInset
        )
    }
}
