/*
 * Draws the loyalty points line as a single caption text.
 */
package com.zenmetix.android.aux_loyalty.view.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.aux_loyalty.data.uimodel.PointsViewUIModel
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** The points line: the points earned and what earns them. */
@Composable
fun LoyaltyPointsViewComposable(data: PointsViewUIModel, modifier: Modifier = Modifier) {
    // Points and label are joined by one space, so 250 and "points" give "250 points".
    Text("${data.points} ${data.label}", style = BPFont.caption, modifier = modifier)
}
