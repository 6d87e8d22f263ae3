package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel

@Composable
fun createPriceLayout(priceModel: ProductPriceUIModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The current price is always shown, even when no unit or old price exists.
        Text(text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = AppTheme.dimens.priceTextSize,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(priceModel.price)
            }
        })
        // The struck-through old price and the unit price appear only when both values are
        // present. If either is null, only the main price is shown.
        if(priceModel.priceWithUnit != null && priceModel.wasPrice != null) {
            // The properties are read again through also so the lambdas get non-null values. A
            // plain null check on another object's properties need not smart-cast.
            priceModel.priceWithUnit?.also { priceStr ->
                priceModel.wasPrice?.also { discPrice ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The old price comes first in the row, then the unit price. Splitting the
                        // unit price on spaces always yields at least one part, so first() cannot
                        // throw. A missing unit becomes an empty string, and any parts after the
                        // second are dropped.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        textDecoration = TextDecoration.LineThrough,
                                        color = LowesColor.strikePriceColor,
                                        fontWeight = FontWeight.Normal,
                                    )
                                ) {
                                    append(discPrice)
                                }
                            }
                        )
                        // The price string holds the amount and its unit, separated by a space
                        priceStr.split(" ").let { priceParts ->
                            Text(
                                text = " ${priceParts.first()} ${priceParts.getOrNull(1) ?: ""}",
                                color = LowesColor.priceTextColor
                            )
                        }
                    }
                }
            }
        }
    }
}
