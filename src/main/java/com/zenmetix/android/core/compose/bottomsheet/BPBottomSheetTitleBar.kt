/*
 * Draws a bottom sheet's header row: the title in the design system's title font, followed by a
 * close icon button that only calls back to the caller.
 */
package com.zenmetix.android.core.compose.bottomsheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A bottom sheet's title with its close button. */
@Composable
fun BPBottomSheetTitleBar(title: String, onClickClose: () -> Unit) {
    // Only the start is padded. At the end, the icon button's own touch area gives the spacing.
    Row(modifier = Modifier.fillMaxWidth().padding(start = BPSize.medium), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets a long title take just the space that remains, which keeps the close
        // button on screen.
        Text(text = title, style = BPFont.title, modifier = Modifier.weight(1f))
        // The close icon has no content description, so the button has no spoken label of its own.
        IconButton(onClick = onClickClose) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}
