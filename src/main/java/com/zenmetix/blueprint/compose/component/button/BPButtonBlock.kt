/*
 * Stacks one or two BPButtons in a padded, full-width column with fixed spacing. Each button takes
 * its content, type and click handler from its ui model and fills the column's width.
 */
package com.zenmetix.blueprint.compose.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** One button of a [BPButtonBlock]: its content, look and click handler. */
data class ButtonBlockContentUIModel(
    val buttonContent: ButtonContentUiModel,
    val buttonType: ButtonType = ButtonType.FILLED,
    val onButtonClick: () -> Unit,
)

/** Full-width stack of a primary button with an optional secondary button below it. */
@Composable
fun BPButtonBlock(
    primaryButtonContent: ButtonBlockContentUIModel,
    modifier: Modifier = Modifier,
    secondaryButtonContent: ButtonBlockContentUIModel? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.spacedBy(BPSize.buttonSpacing)
    ) {
        // listOfNotNull drops a missing secondary button, so the primary always comes first and
        // the spacing appears only when there are two buttons.
        listOfNotNull(primaryButtonContent, secondaryButtonContent).forEach {
            BPButton(
                content = it.buttonContent,
                onClick = it.onButtonClick,
                type = it.buttonType,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
