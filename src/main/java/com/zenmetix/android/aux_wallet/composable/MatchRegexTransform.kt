package com.zenmetix.android.aux_wallet.composable

internal object MatchRegexTransform : (MarkdownTextStyle) -> CharSequence {
  override fun invoke(textStyle: MarkdownTextStyle): CharSequence {
    // This is the same as MarkdownTextRegexTransform, and it is used when building the unwrap
    // pattern for each match.
    return "(${textStyle.regex})"
  }
}
