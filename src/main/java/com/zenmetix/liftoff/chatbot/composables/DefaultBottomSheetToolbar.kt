package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.zenmetix.liftoff.chatbot.ui.theme.captionStyle
import com.zenmetix.liftoff.chatbot.ui.theme.sheetPadding
import com.zenmetix.liftoff.chatbot.ui.theme.titleFontSize

/**
 * Opt-in is needed because LocalMinimumInteractiveComponentEnforcement is an experimental Material
 * API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DefaultBottomSheetToolbar(
  modifier: Modifier = Modifier,
  sheetTitle: String,
  onDismiss: () -> Unit
) {
  // Title at the start and close button at the end, across the full width.
  Row(
      modifier = modifier
          .fillMaxWidth()
          .padding(sheetPadding)
  ) {
    // Centred vertically so the title lines up with the icon button.
    Text(
        text = sheetTitle,
        modifier = Modifier.align(Alignment.CenterVertically),
        style = captionStyle.copy(fontSize = titleFontSize, fontWeight = FontWeight.Medium)
    )
    // Weighted spacer takes all free width, pushing the close button to the end.
    Spacer(Modifier.weight(1f))
    // Turns off the minimum touch-target size so the button does not make the toolbar taller.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
      // The icon has no content description, so screen readers get no label for it.
      IconButton(
          onClick = onDismiss,
          content = { Icon(Icons.Filled.Close, contentDescription = null) }
      )
    }
  }
}
