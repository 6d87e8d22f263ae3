package com.zenmetix.android.aux_wallet.composable

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.TextUnit

internal object SuperscriptSpanStyleAction : (SpanStyle, TextUnit?) -> SpanStyle {
  override fun invoke(spanStyle: SpanStyle, textUnit: TextUnit?): SpanStyle {
    return spanStyle.copy(
      baselineShift = BaselineShift.Superscript,
      fontSize = textUnit ?: spanStyle.fontSize,
    )
  }
}
