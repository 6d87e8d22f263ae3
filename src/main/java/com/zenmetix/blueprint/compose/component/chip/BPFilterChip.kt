package com.zenmetix.blueprint.compose.component.chip

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.blueprint.R
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import com.zenmetix.blueprint.compose.theme.blueprintColor19

/**
 * BPFilterChip is a custom filter chip component that provides dashed stroke
 * outlining when disabled. It can toggle between selected and unselected states
 * and supports icons and dynamic color changes.
 *
 * @param selected The initial selected state of the filter chip.
 * @param onClick Callback triggered when the chip is clicked.
 * @param label The text label displayed inside the chip.
 * @param modifier Modifier applied to the filter chip.
 * @param outlined Whether the chip is enabled for interaction.
 * @param enabled When false, a dashed outline is drawn and the border is removed.
 * @param iconResId Optional resource ID for a trailing icon.
 * @param contentDescription Accessibility description for the icon.
 * @param colorValue Dynamic color value applied when the chip is selected.
 * @param interactionSource Interaction source for tracking press, focus, and hover states.
 */
@Composable
fun BPFilterChip(
    selected: Boolean = false,                        // Initial selected state for the chip
    onClick: () -> Unit,                               // Callback triggered on click
    label: String,                                     // Text label displayed inside the chip
    modifier: Modifier = Modifier,                     // Modifier for styling the chip
    outlined: Boolean = true,                          // Whether the chip is enabled for interaction
    enabled: Boolean = true,                           // When false, draws a dashed outline and no border
    iconResId: Int? = null,                            // Resource ID for an optional trailing icon
    contentDescription: String = "",                   // Accessibility description for the icon
    colorValue: Long = Color.Unspecified.value.toLong(), // Dynamic color applied when the chip is selected
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() } // Interaction source
) {
    // Seeded from selected only on first composition; later changes to the parameter are ignored,
    // so the chip keeps its own toggled state.
    var selected1 by remember {
        mutableStateOf(selected)
    }

    // Wrapping in the theme makes blueprintColor19 and the chip defaults resolve against Blueprint
    // values.
    BlueprintTheme {
        // Built on every recomposition and only drawn when enabled is false.
        val stroke = createDashedStroke() // Create a dashed stroke style for disabled chip

        val updatedModifier = modifier
            .drawWithContent {
                // Content is drawn first so the dashed outline sits on top of the chip.
                drawContent()
                // If disabled, draw a dashed stroke around the chip boundary
                if (!enabled) {
                    // Corner radius uses BPSize.k to trace the chip outline; the stroke replaces
                    // the border nulled below.
                    drawRoundRect(
                        color = blueprintColor19,
                        cornerRadius = CornerRadius(BPSize.k.toPx()),
                        style = stroke
                    )
                }
            }
            .height(BPSize.y)

        // Composable to handle the filter chip UI
        FilterChip(
            modifier = updatedModifier, // Modifier with dashed stroke if disabled
            selected = selected1, // Pass the selected state to the chip
            onClick = {
                selected1 = !selected1 // Toggle the selected state
                onClick() // Trigger the onClick lambda
            },
            label = {
                Text(
                    text = label // Display the label inside the chip
                )
            },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = Color(colorValue.toULong()), // Apply dynamic color
            ),
            leadingIcon = {
                // Leading checkmark icon when chip is selected
                if (selected1) {
                    // Shown only while selected, so the check mark appears and disappears with
                    // each toggle.
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = stringResource(id = R.string.bp_done_image),
                        modifier = Modifier.size(FilterChipDefaults.IconSize)
                    )
                }
            },
            trailingIcon = iconResId?.let {
                // Draw trailing icon if provided
                {
                    // The lambda exists only when iconResId is non-null; passing null leaves the
                    // chip without a trailing slot.
                    Icon(
                        painter = painterResource(id = it),
                        modifier = Modifier.size(BPSize.q),
                        contentDescription = contentDescription
                    )
                }
            },
            border = when {
                // If disabled, remove border
                !enabled -> null
                else -> FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selected1,
                )
            },
            interactionSource = interactionSource,
            enabled = outlined
        )
    }
}
