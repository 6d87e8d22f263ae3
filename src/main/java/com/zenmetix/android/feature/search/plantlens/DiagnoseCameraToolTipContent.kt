package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.search.plantlens.uimodels.PlantaCameraToolTip
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows one numbered camera tooltip: a heading that combines the step number with its title, then
 * the description. Title and description are string resource ids, resolved here.
 */
@Composable
internal fun DiagnoseCameraToolTipContent(
    tooltip: PlantaCameraToolTip,
) {
    Column(
        modifier = Modifier.padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The heading is "<step>. <title>", so step 2 with title "Focus" reads "2. Focus". Both
        // texts fill the full width so they wrap inside the padded column.
        Text(
            text = "${tooltip.step}. ${stringResource(id = tooltip.title)}",
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            color = BPColor.Constant.textColor,
            style = BPFont.titleStyle,
        )
        // Gap between heading and description.
        Spacer(modifier = Modifier.height(BPSize.itemSpacing))
        Text(
            text = stringResource(id = tooltip.description),
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            color = BPColor.Constant.textColor,
            style = BPFont.bodyStyle,
        )
    }
}
