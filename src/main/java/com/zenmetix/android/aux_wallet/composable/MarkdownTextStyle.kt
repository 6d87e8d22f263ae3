package com.zenmetix.android.aux_wallet.composable

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit

internal enum class MarkdownTextStyle(
  val regex: Regex,
  val spanStyleAction: (SpanStyle, TextUnit?) -> SpanStyle
) {
  /**
   * Order counts: styles are applied and unwrapped from the outside in, following this order, for
   * each match.
   */
  BOLD(Regex("_{2}(.*?)_{2}"), BoldSpanStyleAction),
  SUPERSCRIPT(Regex("<sup>(.*?)</sup>"), SuperscriptSpanStyleAction),
  SUBSCRIPT(Regex("<sub>(.*?)</sub>"), SubscriptSpanStyleAction);

  companion object {
    // matches any of the supported markdown styles
    fun getMarkdownTextRegex(): Regex =
      Regex(MarkdownTextStyle.values().joinToString("|", transform = MarkdownTextRegexTransform))
  }
}
