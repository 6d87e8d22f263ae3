package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * A composable that is responsible for setting the [menuExpandedState] value
 * from the menu options icon button.
 */
class MenuOptionsIconButtonLambda(
  private val menuExpandedState: MutableState<Boolean>
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Keyed on the state object so the same click handler is kept until a different state is
    // passed.
    val menuOptionsIconClicked = remember(menuExpandedState) {
      MenuOptionsIconButtonOpen(menuExpandedState)
    }
    // The icon content comes from trailingIconLambda, not from this class.
    IconButton(
      onClick = menuOptionsIconClicked,
      content = trailingIconLambda
    )
  }

}
