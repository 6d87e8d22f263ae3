package com.zenmetix.android.aux_wallet.composable

internal object MarkdownTextRegexTransform : (MarkdownTextStyle) -> CharSequence {
  override fun invoke(textStyle: MarkdownTextStyle): CharSequence {
    // Parentheses make the style a single alternative, so that "|" joins the styles whole.
    return "(${textStyle.regex})"
  }
}
