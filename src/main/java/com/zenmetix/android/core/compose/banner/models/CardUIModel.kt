package com.zenmetix.android.core.compose.banner.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** What [com.zenmetix.android.core.compose.banner.CardComposable] shows. */
data class CardUIModel(
    val title: AnnotatedString,
    val subtitle: AnnotatedString,
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val button: ButtonUIModel? = null,
)

data class ButtonUIModel(val title: String, val titleStyle: TextStyle, val bgColor: Color)
