/*
 * Draws one protection-plan row of a quote line. The row shows the plan's title and its price for
 * the whole line. Only when the line can be edited does it add a button, which passes the plan's
 * id to the caller.
 */
package com.zenmetix.android.feature.vpdquotes.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.models.EPP
import java.math.BigDecimal

/** A quote line's protection plan: its title and price for the line's quantity; add or remove it where the line can be edited. */
@Composable
fun EppItemComposable(modifier: Modifier, epp: EPP, quantity: Int, canEdit: Boolean, onProtectionPlanClick: (String) -> Unit) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The unit price is multiplied as a BigDecimal, so 19.99 for quantity 3 gives exactly
        // 59.97 before FormatUtility formats it. The weight lets the text take whatever width the
        // button leaves.
        Text("${epp.title} ${FormatUtility.formatPrice(epp.price.multiply(BigDecimal(quantity)))}", Modifier.weight(1f))
        if (canEdit) TextButton(onClick = { onProtectionPlanClick(epp.planId) }) {
            // The label follows epp.isAdded, but one callback serves both labels, so whether a tap
            // adds or removes is decided by the receiver.
            Text(stringResource(if (epp.isAdded) R.string.quotes_remove_service else R.string.quotes_add))
        }
    }
}
