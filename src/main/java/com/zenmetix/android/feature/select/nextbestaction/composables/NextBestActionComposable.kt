/*
 * Shows a next-best-action text as one body-font Text.
 */
package com.zenmetix.android.feature.select.nextbestaction.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** What the shopper may want to do next on the product page. */
@Composable
fun NextBestActionComposable(nextBestActionModel: String) {
    Text(nextBestActionModel, style = BPFont.body)
}
