package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows the title and subtitle of one diagnosis question; nothing while index is not yet in
 * diagnosisQuestions (the index can move to a new batch before the list holds it).
 */
internal class QuestionTitleItem(private val model: PlantDiagnosisUIModel, private val index: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is drawn when the question list or title is null; the text is trimmed first.
        model.diagnosisQuestions?.getOrNull(index)?.questionTitle?.trim()?.let {
            Text(
                text = it,
                style = BPFont.titleStyle
            )
        }
        model.diagnosisQuestions?.getOrNull(index)?.questionSubtitle?.trim()?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = BPSize.textSpacing),
                style = BPFont.subtitleStyle
            )
        }
    }
}
