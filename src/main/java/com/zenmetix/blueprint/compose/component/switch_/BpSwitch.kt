/*
 * Material 3 switch whose position comes only from isChecked. A tap reports the new value to
 * onCheckChanged, and the thumb moves only once the caller passes that value back.
 */
package com.zenmetix.blueprint.compose.component.switch_

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor

/** Blueprint on/off switch; the caller owns the state and gets each change back. */
@Composable
fun BpSwitch(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Only the checked track colour is overridden. Every other part keeps its SwitchDefaults
    // colour.
    Switch(
        checked = isChecked,
        onCheckedChange = onCheckChanged,
        modifier = modifier,
        colors = SwitchDefaults.colors(checkedTrackColor = BPColor.Accents.primary)
    )
}
