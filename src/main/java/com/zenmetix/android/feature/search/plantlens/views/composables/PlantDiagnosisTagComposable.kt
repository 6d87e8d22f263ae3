package com.zenmetix.android.feature.search.plantlens.views.composables

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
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
fun PlantDiagnosisTagComposable(plantDiagnosis: PlantDiagnosisResultModel) {
    // The first padding is outer margin, then the surface background fills the full width, and the
    // second padding insets the content inside that surface.
    Column(
        modifier = Modifier
            .padding(start = BPSize.contentPadding, top = BPSize.contentPadding, end = BPSize.contentPadding)
            .fillMaxWidth()
            .background(BPColor.Accents.surface, RectangleShape)
            .padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is always shown, so with no tags the card holds only this heading.
        Text(
            text = stringResource(id = R.string.tags_title),
            style = BPFont.titleStyle
        )
        // Each labelled group appears only when its list is non-null; an empty list shows the
        // label and an empty row.
        plantDiagnosis.analysisTags?.let {
            Text(
                text = stringResource(id = R.string.plant_type),
                modifier = Modifier.padding(top = BPSize.contentPadding),
                style = BPFont.bodyStyle
            )
            TagRowComposable(tags = it)
        }
        plantDiagnosis.answerTags?.let {
            Text(
                text = stringResource(id = R.string.symptom_type),
                modifier = Modifier.padding(top = BPSize.contentPadding),
                style = BPFont.bodyStyle
            )
            TagRowComposable(tags = it)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRowComposable(tags: List<String>) {
    // Tags wrap onto new lines when the width runs out, spaced evenly both across and between
    // lines.
    FlowRow(modifier = Modifier.padding(top = BPSize.sectionSpacing),
        horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(BPSize.itemSpacing)) {
        tags.forEach { tag ->
            PlantTagComposable(text = tag)
        }
    }
}
