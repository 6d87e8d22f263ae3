package com.zenmetix.android.feature.search.plantlens.views.composables

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun PlantDiagnosisSymptomComposable(plantDiagnosis: PlantDiagnosisResultModel) {
    // Bottom padding is left out so the closing divider sits directly at the bottom edge.
    Column(modifier = Modifier.padding(start = BPSize.contentPadding, top = BPSize.contentPadding, end = BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The heading is only shown when a description exists, so a null description leaves no
        // empty title.
        plantDiagnosis.symptomsDesc?.let {
            Text(text = stringResource(R.string.possible_explanation),
                style = BPFont.titleStyle)
            Text(text = it,
                modifier = Modifier.padding(top = BPSize.contentPadding),
                style = BPFont.bodyStyle)
        }

        // A null list hides the whole section; an empty list still shows the heading with no rows
        // under it.
        plantDiagnosis.commonSymptoms?.let {
            Text(text = stringResource(R.string.common_symptoms),
                modifier = Modifier.padding(top = BPSize.sectionSpacing, bottom = BPSize.itemSpacing),
                style = BPFont.subtitleStyle)
            // One row per symptom, in list order, each led by a text bullet so the marker shares
            // the body style.
            it.forEach {
                Row(modifier = Modifier.padding(top = BPSize.listItemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    // Bullet marker before each symptom
                    Text(text = "   \u2022  ",
                        style = BPFont.bodyStyle)
                    Text(text = it,
                        style = BPFont.bodyStyle)
                }
            }
        }
        // The divider is always drawn, even when both sections above are skipped.
        Divider(modifier = Modifier
            .padding(top = BPSize.contentPadding)
            .height(BPSize.separatorThickness)
            .background(BPColor.Separators.divider, RectangleShape))
    }
}
