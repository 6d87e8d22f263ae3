/*
 * Colour and text-style constants for the chat's forms, cards and sheets. Colours are opaque
 * 0xAARRGGBB literals, and each text style takes its colour from a constant here, so changing
 * ColorFieldText or ColorSubLabel recolours the styles that use it.
 */
package com.zenmetix.liftoff.chatbot.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/* Colours and text styles of the chat forms, cards and sheets. */
val ColorBlue10 = Color(0xFF0041C2)
val ColorBlue12 = Color(0xFF0072CE)
val ColorBlue13 = Color(0xFFD9EBFF)
val ColorBlue17 = Color(0xFF012169)
val ColorFieldText = Color(0xFF1D1D1F)
val ColorGrayPlaceholder = Color(0xFF8E8E93)
val ColorLine2 = Color(0xFFD1D1D6)
val ColorPurple = Color(0xFF5E35B1)
val ColorSubLabel = Color(0xFF6D6D74)
val ColorWhite = Color(0xFFFFFFFF)
/**
 * accentColor and chatTextColor repeat the literals of ColorBlue12 and ColorFieldText as separate
 * values; changing one leaves the other as it is.
 */
val accentColor = Color(0xFF0072CE)
val chatTextColor = Color(0xFF1D1D1F)
val ThemeText15SemiBoldStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = ColorFieldText)
val ThemeText16Style = TextStyle(fontSize = 16.sp, color = ColorFieldText)
val ThemeTextDescriptionStyle = TextStyle(fontSize = 14.sp, color = ColorSubLabel)
val inputTextStyle = TextStyle(fontSize = 16.sp, color = ColorFieldText)
