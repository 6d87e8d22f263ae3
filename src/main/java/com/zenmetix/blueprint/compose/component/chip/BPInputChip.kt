package com.zenmetix.blueprint.compose.component.chip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import com.zenmetix.blueprint.compose.theme.blueprintColor19

/**
 * Blueprint Input Chip Component.
 *
 * Input chips represent complex pieces of information such as an entity (person, place, or date)
 * or activity, in a compact form.
 *
 * ## Usage
 *
 * basic Input chip:
 * ```kotlin
 * BPInputChip(
 *     selected = false,
 *     onClick = { },
 *     label = "Test Chip Label"
 * )
 * ```
 *
 * @param selected Boolean indicating whether the chip is selected or not.
 * @param onClick Lambda that will be invoked when the chip is clicked.
 * @param label A string to represent the chip [InputChip.label].
 * @param modifier [Modifier] to be applied to the layout of the chip.
 * @param enabled Boolean indicating whether the chip should be enabled or not.
 * @param interactive Boolean indicating whether the chip should be interactive or not.
 * @param leadingIconRes [DrawableRes] for the chip's [InputChip.leadingIcon].
 * @param leadingDescription Content Description for the chip's [InputChip.leadingIcon].
 * @param trailingIconRes [DrawableRes] for the chip's [InputChip.avatar].
 * @param trailingDescription Content Description for the chip's [InputChip.avatar].
 * @param endIconRes [DrawableRes] for the chip's [InputChip.trailingIcon].
 * @param endDescription Content Description for the chip's [InputChip.trailingIcon].
 * @param containerColor [Color] to be used as the container color.
 * @param interactionSource [MutableInteractionSource] used to emit interactions
 * that should be reflected in this chip's appearance (e.g. indication). You can create and pass in
 * your own `remember`ed instance to observe [Interaction]s and customize the appearance / behavior
 * of this chip in different states.
 * @see InputChip
 */
@Composable
@Suppress("LongMethod")
fun BPInputChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactive: Boolean = true,
    @DrawableRes leadingIconRes: Int? = null,
    leadingDescription: String = "",
    @DrawableRes trailingIconRes: Int? = null,
    trailingDescription: String = "",
    @DrawableRes endIconRes: Int? = null,
    endDescription: String = "",
    containerColor: Color = Color.Unspecified,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },

) {
    BlueprintTheme {

        // The stroke is built once per composition, outside the draw lambda, because reading
        // LocalDensity needs a composable context.
        val dashedStroke = createDashedStroke()

        val chipModifier = modifier
            .drawWithContent {
                drawContent()
                // A non-interactive chip gets a dashed outline drawn over its content instead of a
                // solid border. The outline is painted after drawContent, so it sits on top of the
                // container fill.
                if (!interactive) {
                    // The corner radius is converted to pixels in the draw scope so the dashed
                    // outline follows the chip's rounded shape at the current density.
                    val radius = BPSize.cornerRadius.toPx()
                    drawRoundRect(
                        color = blueprintColor19,
                        cornerRadius = CornerRadius(radius, radius),
                        style = dashedStroke
                    )
                }
            }
            .height(BPSize.chipHeight)

        // Each slot is null when no drawable is given, so InputChip leaves no space for an icon.
        val leadingSlot: (@Composable () -> Unit)? =
            if (leadingIconRes != null) {
                {
                    Icon(
                        painter = painterResource(id = leadingIconRes),
                        contentDescription = leadingDescription,
                        modifier = Modifier.size(BPSize.iconSize)
                    )
                }
            } else null

        // The trailing icon parameters fill the avatar slot, so this icon is drawn at the start of
        // the chip, not the end.
        val trailingSlot: (@Composable () -> Unit)? =
            if (trailingIconRes != null) {
                {
                    Icon(
                        painter = painterResource(id = trailingIconRes),
                        contentDescription = trailingDescription,
                        modifier = Modifier.size(BPSize.iconSize)
                    )
                }
            } else null

        // The end icon parameters fill the Material trailing icon slot, at the far end of the
        // chip.
        val endSlot: (@Composable () -> Unit)? =
            if (endIconRes != null) {
                {
                    Icon(
                        painter = painterResource(id = endIconRes),
                        contentDescription = endDescription,
                        modifier = Modifier.size(BPSize.iconSize)
                    )
                }
            } else null

        // Only the container color is overridden. With the default Color.Unspecified the Material
        // default applies.
        val chipColors = InputChipDefaults.inputChipColors(
            containerColor = containerColor
        )

        // Interactive chips keep the default Material border, always computed as enabled so a
        // disabled chip keeps the same outline. Non-interactive chips pass null, leaving the
        // dashed overlay as the only border.
        val chipBorder = if (interactive) {
            InputChipDefaults.inputChipBorder(
                selected = selected,
                enabled = true
            )
        } else null

        // The enabled flag affects only the chip's state. The border above ignores it.
        InputChip(
            selected = selected,
            onClick = onClick,
            label = { Text(label) },
            modifier = chipModifier,
            leadingIcon = leadingSlot,
            trailingIcon = endSlot,
            avatar = trailingSlot,
            enabled = enabled,
            border = chipBorder,
            colors = chipColors,
            interactionSource = interactionSource
        )
    }
}
