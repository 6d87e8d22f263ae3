package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.common

import com.zenmetix.android.feature.ecc_cart_checkout.R
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.common.OrderSummaryReimagineUIModel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun OrderSummaryReimagine(
    uiModel: OrderSummaryReimagineUIModel,
    modifier: Modifier = Modifier,
) {
    // A blank trade-in amount counts as absent for row positioning, yet the trade-in row at 67 is
    // still drawn for an empty string, since that check is only for null.
    val isTradeInCSPeligible = !uiModel.tradeInAmount.isNullOrEmpty()
    val isRetrieveSavingsPeligible = uiModel.isRetrieveSavingsEligible
    // The order total row leads the group whenever any row follows it, and stands alone otherwise,
    // so the table's rounded corners match the rows actually shown.
    val orderTotalPosition = when {
        isTradeInCSPeligible || isRetrieveSavingsPeligible -> BPTableRowPosition.TOP
        else -> BPTableRowPosition.SOLO
    }
    // Trade-in closes the group unless the savings row follows it, which then takes the bottom
    // position.
    val tradeInTableRowPosition = when {
        !isRetrieveSavingsPeligible -> BPTableRowPosition.BOTTOM
        else -> BPTableRowPosition.MIDDLE
    }

    Column(
        modifier = modifier.background(color = BPColor.Backgrounds.primary, shape = RectangleShape).padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.order_summary_header),
            style = BPFont.title,
            modifier = Modifier.padding(horizontal = BPSize.contentPadding, vertical = BPSize.verticalPadding)
        )

        // The label and amount are joined with one space, so the amount follows the localized
        // label rather than being placed by the string resource.
        val orderTotalTitle = "${stringResource(R.string.order_summary_ordertotal)} ${uiModel.orderTotal}"
        // The item count is passed twice: once to pick the plural form and once as the format
        // argument, so 1 gives the singular text and 3 the plural.
        val orderTotalSubtitle =
            pluralStringResource(R.plurals.order_summary_item_amount, uiModel.itemCount, uiModel.itemCount)
        OrderSummaryTableRow(
            title = orderTotalTitle,
            subtitle = orderTotalSubtitle,
            position = orderTotalPosition,
            onClick = { uiModel.onOrderTotalClick?.invoke() }
        )

        uiModel.tradeInAmount?.let { tradeInAmount ->
            val csTradeInTitle =
                stringResource(R.string.order_summary_credit_simple_tradein, tradeInAmount)
            OrderSummaryTableRow(
                title = csTradeInTitle,
                position = tradeInTableRowPosition,
                isSelected = true,
                onClick = { uiModel.onTradeInClick?.invoke() }
            )
        }

        if (isRetrieveSavingsPeligible) {
            val retrieveSavingsTitle =
                stringResource(R.string.order_summary_save_header, uiModel.savingsAmount)
            OrderSummaryTableRow(
                title = retrieveSavingsTitle,
                position = BPTableRowPosition.BOTTOM,
                isSelected = true,
                isEmphasized = true,
                onClick = { uiModel.onRetrieveSavingsClick?.invoke() }
            )
        }

    }

}

@Composable
fun OrderSummaryTableRow(
    title: String,
    position: BPTableRowPosition,
    subtitle: String? = null,
    isSelected: Boolean = false,
    isEmphasized: Boolean = false,
    onClick: () -> Unit
) {
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = title,
            primaryTextColor = if (isEmphasized) BPColor.Labels.accent else BPColor.Labels.primary,
            primaryTextStyle = BPFont.title,
            secondaryText = subtitle,
            secondaryTextStyle = BPFont.subtitle,
        ),
        params = BPTableRowParams(
            position = position,
            isSelected = isSelected
        ),
        rightContent = RightContent(
            content = {
                Image(
                    painter = painterResource(id = R.drawable.ic_accessory_arrow_right), contentDescription = title,
                    modifier = Modifier
                        .testTag("${title}_${R.string.option_page_step1_cta_b}")
                        .size(BPSize.iconSize),
                    alpha = 0.4f
                )
            }
        ),
        onClick = { onClick() }
    )
}
