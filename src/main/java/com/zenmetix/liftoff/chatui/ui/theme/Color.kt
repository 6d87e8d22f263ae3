/*
 * Colour constants of the chat window as 0xAARRGGBB literals; all are opaque except Shadow and
 * colorShadowOverlay, whose lower alpha lets what lies beneath show through.
 */
package com.zenmetix.liftoff.chatui.ui.theme

import androidx.compose.ui.graphics.Color

/* Colours of the chat window. */
val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)
val Gray50 = Color(0xFFF5F5F5)
val Gray500 = Color(0xFF9E9E9E)
val Gray900 = Color(0xFF212121)
val Green20 = Color(0xFFE8F5E9)
val Green40 = Color(0xFF66BB6A)
val Pink80 = Color(0xFFEFB8C8)
val Pink90 = Color(0xFFFFD8E4)
val Yellow80 = Color(0xFFFFE082)
/**
 * Same literal as ColorPurple in the chatbot theme, but a separate value in another package.
 */
val ColorPurple = Color(0xFF5E35B1)
val Shadow = Color(0x33000000)
val colorShadowOverlay = Color(0x66000000)
val primaryColor = Color(0xFF0072CE)
val cardBackgroundColor = Color(0xFFFFFFFF)
val chatBackgroundColor = Color(0xFFF7F7F7)
val disabledButtonColor = Color(0xFFE0E0E0)
val disabledButtonContentColor = Color(0xFF9E9E9E)
