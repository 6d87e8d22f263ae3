package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun PlantDiagnosisInstructionComposable(
    plantDiagnosis: PlantDiagnosisResultModel,
    showDivider: Boolean = false
) {
    Column(
        modifier = Modifier.padding(
            start = BPSize.p,
            top = BPSize.p,
            end = BPSize.p,
            bottom = if (!showDivider) BPSize.p else BPSize.b
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title is skipped entirely, so its bottom spacing disappears with it.
        plantDiagnosis.instructionTitle?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(bottom = BPSize.l),
                style = BPFont.g
            )
        }
        // A null step list draws no rows; an empty list draws none either, leaving only the title
        // and any divider.
        plantDiagnosis.instructionSteps?.forEach { rowText ->
            Row(
                modifier = Modifier.padding(top = BPSize.e),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet sits in its own Text so a wrapped step stays aligned to its text
                // column rather than under the bullet.
                Text(text = "   \u2022  ", style = BPFont.l)
                Text(text = rowText, style = BPFont.l)
            }
        }
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = BPSize.p)
                    .height(BPSize.c)
                    .background(BPColor.Separators.c, RectangleShape)
            )
        }
    }
}
