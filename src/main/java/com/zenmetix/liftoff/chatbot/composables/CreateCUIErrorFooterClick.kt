package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.ui.text.AnnotatedString

/**
 * A lambda expression that is used to parse styled text click annotations
 * for error footer content clicks; a "RETRY" annotation calls [onRetry].
 * @param enabled The retry is only performed while this is false.
 * @param annotatedText The footer annotated text.
 * @param onRetry A simple lambda expression that is mainly used to retry
 * the last chat message request.
 */
class CreateCUIErrorFooterClick(
  private val enabled: Boolean,
  private val annotatedText: AnnotatedString,
  private val onRetry: () -> Unit
): (Int) -> Unit {

  override fun invoke(offset: Int) {
    // Retry fires only while enabled is false.
    val disabled = !enabled
    val items = annotatedText
      .getStringAnnotations(offset, offset)
    when {
      // When several annotations overlap the offset, only the last one is checked.
      disabled && items.lastOrNull()?.tag ==
          "RETRY" -> {
        onRetry()
      }
    }
  }

}
