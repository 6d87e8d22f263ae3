/*
 * Passes state and callback straight to the Material checkbox, replacing only the checked colour.
 * The box does not change by itself: the caller must store the new value and pass it back in
 * before a tap shows.
 */
package com.zenmetix.blueprint.compose.component.checkbox

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor

/** Blueprint checkbox; the caller owns the checked state and gets each change back. */
@Composable
fun BPCheckBox(
    checkedState: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Checkbox(
        checked = checkedState,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(checkedColor = BPColor.Accents.primary)
    )
}
