package com.zenmetix.android.feature.engage.home.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is ARGB; the leading FF makes these fully opaque.
 */
val LightGray: Color = Color(0xFFF2F2F7)
val OffWhite: Color = Color(0xFFF4F4F5)
val Navy: Color = Color(0xFF012169)
val Blue: Color = Color(0xFF0041C2)
