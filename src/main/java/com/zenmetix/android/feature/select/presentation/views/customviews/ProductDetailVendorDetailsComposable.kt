package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalMall
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenmetix.android.R
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailVendorDetailsUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.VendorEvent
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.component.tablerow.scopes.TableRowLeftContentScope
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPColor.Labels
import com.zenmetix.blueprint.compose.fundamental.BPFont

// Leading icon shown in the vendor details table row.
internal val VendorDetailsLeftContent: @Composable TableRowLeftContentScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.LocalMall,
        contentDescription = stringResource(R.string.blueprint_vendor_details_icon_content_desc),
        tint = BPColor.Labels.icon,
    )
}

/**
 * Shared seller icon for every row variant, drawn inside a 56dp box and tinted gray.
 */
@Composable
fun createLeftContent() = LeftContent({
    Image(
        modifier = Modifier
            .size(56.dp),
        painter = painterResource(id = com.zenmetix.android.merge.R.drawable.ic_vendor_seller),
        contentDescription = stringResource(id = com.zenmetix.android.merge.R.string.LSEDP31),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(colorResource(id = com.zenmetix.android.merge.R.color.gray_primary))
    )
})

@Composable
fun GetTableRowLowesPrimaryVendor(
    sellerCount: Int,
    onEvent: (VendorEvent) -> Unit
) {
    // The seller count fills the placeholder in the label, and the same text is reused as the
    // arrow's content description.
    val label = stringResource(
        com.zenmetix.android.merge.R.string.str_lowes_and_other_sellers_on_this_page,
        sellerCount
    )

    // This row shows no value or subtext; the whole row tap opens the multi-seller list.
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = label,
            secondaryText = null,
            subtext = null,
            primaryTextStyle = BPFont.body,
            primaryTextColor = Labels.primary
        ),
        leftContent = createLeftContent(),
        rightContent = RightContent({
            Icon(
                painter = painterResource(id = com.zenmetix.android.merge.R.drawable.ic_blueprint_right_arrow_wide),
                contentDescription = label,
                tint = Labels.primary
            )
        }),
        onClick = { onEvent.invoke(VendorEvent.MultiSellerOptionClick) }
    )
}

@Composable
fun GetTableRowThirdPartyMultipleSeller(
    detailText: String,
    sellerName: String,
    isPrimary: Boolean,
    reportId: String?,
    onEvent: (VendorEvent) -> Unit
) {

    // Tapping the row opens the multi-seller list, while tapping the subtext may report the
    // seller.
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = stringResource(id = com.zenmetix.android.merge.R.string.str_vendor_details_seller),
            secondaryText = detailText,
            primaryTextStyle = BPFont.caption,
            primaryTextColor = Labels.secondary,
            secondaryTextStyle = BPFont.body,
            secondaryTextColor = Labels.primary,
            // Non-primary sellers show a report link, but only when there is something to report
            subtext = sellerName.takeIf { isPrimary } ?: stringResource(
                id = com.zenmetix.android.merge.R.string.str_product_details_report_seller
            ).takeIf { reportId != null },
            subtextColor = Labels.secondary.takeIf { isPrimary } ?: Labels.link,
            subtextFont = BPFont.caption.takeIf { isPrimary } ?: BPFont.captionLink,
            onSubtextClick = {
                when {
                    // A primary seller's subtext is the seller name, not a link, so a tap on it
                    // must not report anything.
                    isPrimary -> return@BPTableRowLabel
                    // No report link is shown without a reportId, and the smart cast below relies
                    // on this return to pass a non-null id.
                    reportId == null -> return@BPTableRowLabel
                }

                onEvent.invoke(VendorEvent.VendorReport(reportId))
            },
        ),
        leftContent = createLeftContent(),
        rightContent = RightContent({
            Icon(
                painter = painterResource(id = com.zenmetix.android.merge.R.drawable.ic_blueprint_right_arrow_wide),
                contentDescription = detailText,
                tint = Labels.primary
            )
        }),
        onClick = { onEvent.invoke(VendorEvent.MultiSellerOptionClick) }
    )
}

@Composable
fun GetTableRowThirdPartySingleSeller(
    detailText: String,
    onEvent: (VendorEvent) -> Unit,
    isPrimary: Boolean,
    sellerName: String?
) {

    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = stringResource(id = com.zenmetix.android.merge.R.string.str_vendor_details_seller),
            secondaryText = detailText,
            primaryTextStyle = BPFont.caption,
            primaryTextColor = Labels.secondary,
            secondaryTextStyle = BPFont.body,
            secondaryTextColor = Labels.primary,
            subtext = if (isPrimary || sellerName == null) null else stringResource(
                id = com.zenmetix.android.merge.R.string.str_product_details_report_seller
            ),
            subtextFont = BPFont.caption.takeIf { isPrimary } ?: BPFont.captionLink,
            onSubtextClick = {
                if (!isPrimary && sellerName != null) {
                    // Here sellerName carries the caller's reportId; a null skips the event.
                    onEvent.invoke(VendorEvent.VendorReport(sellerName))
                }
            }
        ),
        leftContent = createLeftContent(),
        rightContent = RightContent({
            Icon(
                painter = painterResource(id = com.zenmetix.android.merge.R.drawable.ic_blueprint_right_arrow_wide),
                contentDescription = detailText,
                tint = Labels.primary
            )
        }),
        onClick = { onEvent.invoke(VendorEvent.VendorDetail) }
    )
}

/**
 * Picks one row variant: Lowe's primary first, then multiple third-party sellers, otherwise the
 * single-seller row.
 */
@Composable
fun ProductDetailVendorDetailsItemComposable(vendorDetailsUIModel: ProductDetailVendorDetailsUIModel) {

    when {
        vendorDetailsUIModel.isLowesPrimary -> {
            GetTableRowLowesPrimaryVendor(
                sellerCount = vendorDetailsUIModel.sellerCount,
                onEvent = vendorDetailsUIModel.onEvent
            )
        }
        // Only reached when the row is not Lowe's primary; more than one seller opens the seller
        // list, while zero or one falls through to the single-seller row.
        vendorDetailsUIModel.sellerCount > 1 -> {
            // A null sellerName becomes an empty string, so a primary seller without a name shows
            // an empty subtext rather than the report link.
            GetTableRowThirdPartyMultipleSeller(
                detailText = vendorDetailsUIModel.detailText,
                sellerName = vendorDetailsUIModel.sellerName.orEmpty(),
                isPrimary = vendorDetailsUIModel.isPrimary,
                reportId = vendorDetailsUIModel.reportId,
                onEvent = vendorDetailsUIModel.onEvent
            )
        }
        else -> {
            // The single-seller row takes reportId as its sellerName argument, and its row tap
            // opens vendor details instead of the seller list.
            GetTableRowThirdPartySingleSeller(
                detailText = vendorDetailsUIModel.detailText,
                sellerName = vendorDetailsUIModel.reportId,
                onEvent = vendorDetailsUIModel.onEvent,
                isPrimary = vendorDetailsUIModel.isPrimary
            )
        }
    }
}
