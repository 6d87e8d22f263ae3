/*
 * Shows the billing address as a single tappable row in the middle of a table, and hands the row's
 * tap unchanged to the model's navigation callback.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.BillingAddressUIModel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView

/** The payment's billing address: the name and the address, a tap edits them. */
@Composable
fun BillingAddressComposable(billingAddressItem: BillingAddressUIModel) {
    // The secondary text joins the non-null parts with a newline, so contact "Ann Lee" with a null
    // address gives just "Ann Lee". When both are null, or the only part present is empty, the
    // joined text is empty and the placeholder string shows instead.
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = stringResource(R.string.billing_address_title),
            secondaryText = listOfNotNull(billingAddressItem.contactInfo, billingAddressItem.addressInfo).joinToString("\n")
                .ifEmpty { stringResource(R.string.billing_address_empty) }
        ),
        params = BPTableRowParams(position = BPTableRowPosition.MIDDLE),
        onClick = billingAddressItem.onNavigationClick
    )
}
