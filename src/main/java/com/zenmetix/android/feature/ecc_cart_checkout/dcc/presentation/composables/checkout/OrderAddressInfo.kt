package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderAddressUiModel
import com.zenmetix.blueprint.compose.component.sectionheaders.BPSectionHeaderView
import com.zenmetix.blueprint.compose.component.sectionheaders.BPSectionHeadersModel
import com.zenmetix.blueprint.compose.component.sectionheaders.SectionHeaderType
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun OrderAddressInfoCompose(
    uiModel: OrderAddressUiModel) {
    // SOLO position below means this row stands alone inside the column rather than joining
    // neighbouring rows.
    Column(
        modifier = Modifier.padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null address line switches the header action to its empty-state text; the row below
        // still renders whatever the address fields hold.
        val sectionHeaderText = if(uiModel.address.addressLine == null) stringResource(R.string.dcc_order_address_action_empty)
        else stringResource(R.string.dcc_order_address_action)
        // The header title is a fixed literal, while the action text comes from resources and
        // depends on the address.
        BPSectionHeaderView(model = BPSectionHeadersModel("Order Address",
            actionText = sectionHeaderText,
            isExpanding = uiModel.isExpanding,
            sectionHeaderType = SectionHeaderType.PRIMARY))
        // Summary is three lines: full name, address line, then city, state and zip separated by
        // commas.
        BPTableRowView(
            modelLabel = BPTableRowLabel(
                titleText = stringResource(R.string.dcc_user_name),
                summaryText = "${uiModel.firstName} ${uiModel.lastName}\n${uiModel.address.addressLine}\n" +
                        "${uiModel.address.city}, ${uiModel.address.state}, ${uiModel.address.zipCode}",
                titleStyle = BPFont.heading,
                summaryStyle = BPFont.body
            ),
            modelPosition = BPTableRowParams(
                position = BPTableRowPosition.SOLO
            )
        )
    }
}
