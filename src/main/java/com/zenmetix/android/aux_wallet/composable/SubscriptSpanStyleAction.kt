package com.zenmetix.android.aux_wallet.composable

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.TextUnit

internal object SubscriptSpanStyleAction : (SpanStyle, TextUnit?) -> SpanStyle {
  override fun invoke(spanStyle: SpanStyle, textUnit: TextUnit?): SpanStyle {
    return spanStyle.copy(
      baselineShift = BaselineShift.Subscript,
      fontSize = textUnit ?: spanStyle.fontSize,
    )
  }
}
