package com.zenmetix.android.feature.search.plantlens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Puts the question list in a padded LazyColumn, with no bottom padding, inside an animated
 * visibility block.
 */
internal class QuestionAnimatedVisibility(
    private val model: PlantDiagnosisUIModel,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val fragment: PlantDiagnosisQuesFragment
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = BPSize.horizontalPadding,
                    top = BPSize.topPadding,
                    end = BPSize.horizontalPadding
                ),
            content = { QuestionLazyColumn(model, index, expanded, fragment).invoke(this) }
        )
    }
}
