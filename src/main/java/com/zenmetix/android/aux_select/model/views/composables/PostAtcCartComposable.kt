/*
 * Draws the footer row of the post-add-to-cart sheet.
 */
package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The post-add-to-cart sheet's footer: the cart's subtotal and the button that opens the cart. */
@Composable
fun PostAtcComposable(cartSubtotal: String, shopCart: () -> Unit) {
    // SpaceBetween puts the subtotal at the start and the button at the end, and both are centered
    // vertically.
    Row(
        Modifier.fillMaxWidth().padding(BPSize.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // cartSubtotal is already formatted text and fills the resource's argument as it is.
        Text(stringResource(R.string.post_atc_subtotal, cartSubtotal), style = BPFont.bodyBold)
        // shopCart runs directly; opening the cart is the caller's job.
        Button(onClick = shopCart) { Text(stringResource(R.string.post_atc_view_cart)) }
    }
}
