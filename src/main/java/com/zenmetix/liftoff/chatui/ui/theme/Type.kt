/*
 * Text styles of the chat window in sp, so they follow the user's font scale; all use Gray900
 * except the caption, which uses Gray500.
 */
package com.zenmetix.liftoff.chatui.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/* Text styles of the chat window. */
val TitleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = Gray900)
val SubtitleStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Gray900)
val BodyStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, color = Gray900)
val CaptionStyle = TextStyle(fontSize = 12.sp, color = Gray500)
/**
 * An alias of BodyStyle, not a copy.
 */
val bodyTextStyle = BodyStyle
