/*
 * Maps each ButtonType to the matching Material 3 button. All of them share one rounded shape, the
 * caller's padding and optional elevation, with per-type colours from the design tokens. The label
 * is built once as a composable lambda and handed to whichever button is chosen. It draws a
 * spinner while loading, and otherwise an optional icon followed by optional text.
 */
package com.zenmetix.blueprint.compose.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Look of a [BPButton]. */
enum class ButtonType { FILLED, OUTLINED, TONAL, TEXT, ELEVATED, SUBDUED }

/**
 * What a button shows: its label, an optional leading icon and the icon's description. A button
 * with neither text nor icon shows nothing.
 */
data class ButtonContentUiModel(
    val text: String? = null,
    @DrawableRes val iconRes: Int? = null,
    val contentDescription: String? = null,
)

/**
 * Blueprint button in one of the [ButtonType] looks. While [isLoading] is true a spinner replaces
 * the content and clicks are ignored.
 */
@Composable
fun BPButton(
    content: ButtonContentUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.FILLED,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    val shape = RoundedCornerShape(BPSize.buttonCornerRadius)
    /**
     * The button stays enabled while loading, so taps are swallowed here instead of the button
     * being greyed out.
     */
    val click = { if (!isLoading) onClick() }
    val label: @Composable () -> Unit = { ButtonContent(content, isLoading) }
    when (type) {
        // The colour arguments override only the colours they name; Material's defaults supply the
        // rest, such as the disabled colours.
        ButtonType.FILLED -> Button(
            click, modifier, enabled, shape,
            ButtonDefaults.buttonColors(containerColor = BPColor.Accents.primary),
            elevation, contentPadding = contentPadding
        ) { label() }
        ButtonType.OUTLINED -> OutlinedButton(
            click, modifier, enabled, shape,
            ButtonDefaults.outlinedButtonColors(contentColor = BPColor.Accents.primary),
            elevation, contentPadding = contentPadding
        ) { label() }
        // TONAL and SUBDUED share this branch: the section background with primary-coloured
        // content.
        ButtonType.TONAL, ButtonType.SUBDUED -> FilledTonalButton(
            click, modifier, enabled, shape,
            ButtonDefaults.filledTonalButtonColors(
                containerColor = BPColor.Backgrounds.section, contentColor = BPColor.Accents.primary
            ),
            elevation, contentPadding = contentPadding
        ) { label() }
        ButtonType.TEXT -> TextButton(
            click, modifier, enabled, shape,
            ButtonDefaults.textButtonColors(contentColor = BPColor.Accents.link),
            elevation, contentPadding = contentPadding
        ) { label() }
        // This is the only type given a default elevation when none is passed; the other types
        // pass the caller's value through, null included.
        ButtonType.ELEVATED -> ElevatedButton(
            click, modifier, enabled, shape,
            ButtonDefaults.elevatedButtonColors(contentColor = BPColor.Accents.primary),
            elevation ?: ButtonDefaults.elevatedButtonElevation(), contentPadding = contentPadding
        ) { label() }
    }
}

@Composable
private fun ButtonContent(content: ButtonContentUiModel, isLoading: Boolean) {
    // The spinner takes the icon's size and replaces both icon and text.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(BPSize.iconSize), strokeWidth = BPSize.strokeWidth)
        return
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        content.iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = content.contentDescription,
                modifier = Modifier.size(BPSize.iconSize)
            )
            // The gap appears only between an icon and text; an icon alone or text alone gets
            // none.
            if (content.text != null) Spacer(Modifier.width(BPSize.iconSpacing))
        }
        content.text?.let { Text(text = it, style = BPFont.buttonLabel) }
    }
}
