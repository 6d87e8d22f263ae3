package com.zenmetix.android.aux_wallet.composable

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

internal object BoldSpanStyleAction : (SpanStyle, TextUnit?) -> SpanStyle {
  override fun invoke(spanStyle: SpanStyle, textUnit: TextUnit?): SpanStyle {
    // textUnit is ignored, so bold keeps the font size it inherits.
    return spanStyle.copy(
      fontWeight = FontWeight.Bold
    )
  }
}
