/*
 * Lays out a Material alert dialog with text-type BPButtons and design-token colours and fonts.
 * Button handlers do not close the dialog; the caller hides it from onPrimaryButtonClick,
 * onSecondaryButtonClick or onDismissRequest.
 */
package com.zenmetix.blueprint.compose.component.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** Title and message of a [BPDialog]. */
data class DialogUIModel(val title: String?, val description: String?)

/**
 * Blueprint alert dialog: title, message, a primary button and an optional secondary one.
 * Each button runs its own handler; a tap outside or back runs [onDismissRequest].
 */
@Composable
fun BPDialog(
    dialogUIModel: DialogUIModel,
    onDismissRequest: () -> Unit,
    primaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryButtonText: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
) {
    // Each let yields either a composable lambda or null. A null title, description or secondary
    // text therefore becomes a null slot, and the dialog leaves out that area or the dismiss
    // button.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = dialogUIModel.title?.let { { Text(it, style = BPFont.title, color = BPColor.Labels.primary) } },
        text = dialogUIModel.description?.let { { Text(it, style = BPFont.body, color = BPColor.Labels.secondary) } },
        confirmButton = {
            BPButton(ButtonContentUiModel(text = primaryButtonText), onPrimaryButtonClick, type = ButtonType.TEXT)
        },
        dismissButton = secondaryButtonText?.let {
            { BPButton(ButtonContentUiModel(text = it), onSecondaryButtonClick, type = ButtonType.TEXT) }
        },
        containerColor = BPColor.Backgrounds.surface
    )
}
