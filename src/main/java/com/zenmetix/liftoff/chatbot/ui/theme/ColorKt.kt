package com.zenmetix.liftoff.chatbot.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB: the top byte is alpha, so 0xFF is opaque and smaller leading bytes make a
 * translucent color.
 */
val colorAccentTeal = Color(0xFFF2F2F7)
val colorBackgroundMist = Color(0xFF6D6D74)
val colorPrimaryBlue = Color(0xFF0041C2)
val colorBlack = Color(0xFF45464F)
/**
 * Leading byte 0xB2 gives partial alpha, so the underlying content shows through.
 */
val colorShadowOverlay = Color(0xB217191F)
val colorSecondaryGreen = Color(0xFF012169)
/**
 * Leading byte 0x1F makes this color mostly transparent, so it tints whatever is drawn beneath it.
 */
val colorSurfaceLight = Color(0x1F767680)
val colorBorderGray = Color(0xFFD9EBFF)
val colorDividerGray = Color(0xFF1267CE)
val colorSurfaceTint = Color(0xFFAD170C)
val colorChatBubble = Color(0xFF00A3E0)
val colorSuccessGreen = Color(0xFFD4EBFE)
val colorIconGray = Color(0xFF6D6D74)
val colorHintGray = Color(0xFFCBD1DD)
val colorHighlightWhite = Color(0xFFF0F8FF)
val colorDisabledGray = Color(0xFFE4E2E6)
val colorOverlayDark = Color(0xFF616670)
val colorErrorRed = Color(0xFFDB0B00)
val colorBackgroundWhite = Color(0xFFE5E5EA)
val colorPrimaryBlueAlt = Color(0xFF0072CE)
val colorMutedText = Color(0xFFC1D4FF)
