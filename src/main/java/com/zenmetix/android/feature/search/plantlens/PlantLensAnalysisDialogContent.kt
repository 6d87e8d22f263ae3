package com.zenmetix.android.feature.search.plantlens

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.zenmetix.blueprint.compose.component.dialog.BPDialog
import com.zenmetix.blueprint.compose.component.dialog.DialogUIModel

/**
 * Makes the host ComposeView visible on every composition, then shows a dialog whose title,
 * description and confirm label are string resource ids carried by the question event.
 */
@Composable
internal fun PlantLensAnalysisDialogContent(
	view: ComposeView,
	question: PlantaDiagnoseEvents.ShowAnalysisDialogForQuestion,
	fragment: PlantLensFragment,
) {
	view.visibility = View.VISIBLE
	BPDialog(
		onDismissRequest = EmptyAnalysisAction,
		onPrimaryButtonClick = OpenQuestionSetAction(fragment, question),
		primaryButtonText = stringResource(id = question.buttonText),
		onSecondaryButtonClick = CloseAnalysisDialogAction,
		dialogUIModel = DialogUIModel(
			stringResource(id = question.title),
			stringResource(id = question.description),
		),
	)
}
