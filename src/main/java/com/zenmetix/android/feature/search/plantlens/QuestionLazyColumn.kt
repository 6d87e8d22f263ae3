package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Builds the list for one question: title, an optional image, a spacer, then one radio button per
 * answer.
 */
internal class QuestionLazyColumn(
    private val model: PlantDiagnosisUIModel,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val fragment: PlantDiagnosisQuesFragment
) {
    operator fun invoke(scope: LazyListScope) {
        scope.item { QuestionTitleItem(model, index).invoke(this) }
        // The image item is left out once loading the image has failed
        var imageExpanded =
            if(expanded.value) null
            else model.diagnosisQuestions?.getOrNull(index)?.questionImage
        imageExpanded?.let {
            scope.item {
                QuestionImageItem(
                    fragment,
                    it,
                    expanded
                ).invoke(this)
            }
        }
        scope.item { Spacer(modifier = Modifier.height(BPSize.textSpacing)) }
        // No answer rows are added when answerOptions is null; one row is added per option, in
        // list order.
        model.diagnosisQuestions?.getOrNull(index)?.answerOptions?.let { answers ->
            scope.items(answers.size) { answerItem ->
                val answer = answers[answerItem]
                fragment.RadioBtnAnswer(
                    answer.answerId,
                    answer.answerTitle,
                    answer.answerSubtitle
                )
            }
        }
    }
}
