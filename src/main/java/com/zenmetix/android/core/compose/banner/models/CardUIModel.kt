/*
 * Holds the data the card composables read. CardUIModel carries a card's texts, styles, icons,
 * modifiers and optional button, ButtonUIModel describes that inline button, and CardActions holds
 * the tap handler. Every field except title has a default, so a title alone makes a valid card.
 */
package com.zenmetix.android.core.compose.banner.models

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * What [com.zenmetix.android.core.compose.banner.CardComposable] shows: a title and its subtitle,
 * and what a card of a list has besides (icons at its start and end, a badge count, a value at its
 * end, the tap's action).
 */
data class CardUIModel(
    val title: AnnotatedString,
    val subtitle: AnnotatedString = AnnotatedString(""),
    val titleStyle: TextStyle = TextStyle.Default,
    val subtitleStyle: TextStyle = TextStyle.Default,
    val button: ButtonUIModel? = null,
    val startIcon: Painter? = null,
    val endIcon: Painter? = null,
    val iconTint: Color? = null,
    val iconModifier: Modifier = Modifier,
    val badgeCount: String? = null,
    val rightText: String? = null,
    val rightTextStyle: TextStyle = TextStyle.Default,
    val modifier: Modifier = Modifier,
    val actions: CardActions? = null,
    val backgroundColor: Color? = null,
)

/**
 * A label drawn on a filled box under a card's subtitle. It has no click handler of its own, so a
 * tap on it reaches the card's action.
 */
data class ButtonUIModel(val title: String, val titleStyle: TextStyle, val bgColor: Color)

/** The card's tap. */
data class CardActions(val onClick: (() -> Unit)? = null)
