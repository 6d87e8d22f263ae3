package com.zenmetix.liftoff.chatbot.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Title and body styles share fontSizeTitle and lineHeightTitle, so changing either constant
 * resizes several styles at once.
 */
val titleLargeStyle = TextStyle(
    color = Color.Gray,
    fontSize = fontSizeTitle,
    fontWeight = FontWeight.Normal,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Unspecified
)
val titleMediumStyle = TextStyle(
    color = colorPrimaryBlue,
    fontSize = fontSizeTitle,
    fontWeight = FontWeight.Normal,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Start,
    lineHeight = lineHeightTitle
)
val subtitleStyle = TextStyle(
    color = Color.Gray,
    fontSize = fontSizeSubtitle,
    fontWeight = null,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Start,
    lineHeight = lineHeightSubtitle
)
val bodyStyle = TextStyle(
    color = colorBackgroundMist,
    fontSize = fontSizeTitle,
    fontWeight = null,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Unspecified,
    lineHeight = lineHeightTitle
)
/**
 * No color is set here, so the text takes its color from the surrounding content or a later merge.
 */
val captionStyle = TextStyle(
    fontSize = fontSizeCaption,
    fontWeight = null,
    letterSpacing = letterSpacingCaption,
    textAlign = TextAlign.Unspecified,
    lineHeight = lineHeightCaption
)
/**
 * Without a lineHeight, line spacing falls back to the default for this font size.
 */
val labelStyle = TextStyle(
    fontSize = fontSizeCaption,
    fontWeight = null,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Unspecified
)
/**
 * Line height reuses fontSizeSubtitle rather than a lineHeight constant, so resizing subtitles
 * also changes button line spacing.
 */
val buttonStyle = TextStyle(
    color = colorSecondaryGreen,
    fontSize = fontSizeButton,
    fontWeight = FontWeight.Normal,
    lineHeight = fontSizeSubtitle,
    textAlign = TextAlign.Start
)
val overlineStyle = TextStyle(
    color = colorBackgroundMist,
    fontSize = fontSizeOverline,
    fontWeight = null,
    letterSpacing = letterSpacingOverline,
    textAlign = TextAlign.Unspecified,
    lineHeight = lineHeightOverline
)
val headlineStyle = TextStyle(
    color = colorSecondaryGreen,
    fontSize = fontSizeSubtitle,
    fontWeight = FontWeight.Normal,
    letterSpacing = letterSpacingDefault,
    textAlign = TextAlign.Start,
    lineHeight = lineHeightSubtitle
)
