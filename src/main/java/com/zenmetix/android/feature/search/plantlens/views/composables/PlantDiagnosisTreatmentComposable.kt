package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows the treatment section of a diagnosis result. A title or description that is null is left
 * out, but the divider is always drawn, so the section still closes off when both are missing.
 */
@Composable
fun PlantDiagnosisTreatmentComposable(plantDiagnosis: PlantDiagnosisResultModel) {
    Column(
        modifier = Modifier.padding(start = BPSize.contentPadding, top = BPSize.contentPadding, end = BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        plantDiagnosis.treatmentTitle?.let { treatmentTitle ->
            Text(
                text = treatmentTitle,
                style = BPFont.titleStyle,
            )
        }

        // This keeps its own top padding even when there is no title, so the gap above it stays
        // the same either way.
        plantDiagnosis.treatmentDesc?.let { description ->
            Text(
                modifier = Modifier.padding(top = BPSize.contentPadding),
                text = description,
                style = BPFont.bodyStyle,
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = BPSize.contentPadding)
                .height(BPSize.dividerHeight)
                .background(color = BPColor.Separators.dividerColor),
        )
    }
}
