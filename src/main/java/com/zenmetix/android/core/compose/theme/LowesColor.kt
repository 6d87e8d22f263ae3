package com.zenmetix.android.core.compose

import androidx.compose.ui.graphics.Color

/**
 * Colours of the app's own Compose screens (alongside the Blueprint tokens): text, borders,
 * promotional backgrounds and the loyalty-tier gradients. The one-letter names are the
 * selection accent (d), neutral tints (c, Q, S), rating stars (J0 empty, R filled) and text
 * (x0, z0).
 */
object LowesColor {
    val accent = Color(0xFF0471AF)
    val selectionAccent = Color(0xFF0471AF)
    val d = Color(0xFF0471AF)
    val c = Color(0xFFF4F4F5)
    val Q = Color(0xFFE6E6E8)
    val S = Color(0xFFD5D6D7)
    val J0 = Color(0xFFD5D6D7)
    val R = Color(0xFFF6B700)
    val x0 = Color(0xFF53575A)
    val z0 = Color(0xFF1A1A1A)
    val textPrimary = Color(0xFF1A1A1A)
    val title = Color(0xFF1A1A1A)
    val titleText = Color(0xFF1A1A1A)
    val bodyText = Color(0xFF1A1A1A)
    val specValueText = Color(0xFF1A1A1A)
    val priceTextColor = Color(0xFF1A1A1A)
    val subtitleColor = Color(0xFF53575A)
    val countColor = Color(0xFF53575A)
    val strikePriceColor = Color(0xFF53575A)
    val textLink = Color(0xFF0471AF)
    val buttonText = Color(0xFFFFFFFF)
    val buttonBackground = Color(0xFF012169)
    val freeGiftLabelColor = Color(0xFF1A7F37)
    val contentBackground = Color(0xFFFFFFFF)
    val boxBackground = Color(0xFFF4F4F5)
    val specBackground = Color(0xFFF4F4F5)
    val featureBackground = Color(0xFFF4F4F5)
    val promoBackground = Color(0xFFFDECEE)
    val promoCardBackground = Color(0xFFFDECEE)
    val dealBackground = Color(0xFFFDECEE)
    val border = Color(0xFFD5D6D7)
    val cardBorder = Color(0xFFD5D6D7)
    val cardBorderColor = Color(0xFFD5D6D7)
    val divider = Color(0xFFD5D6D7)
    val DividerColor = Color(0xFFD5D6D7)
    val DefaultGradientStart = Color(0xFF012169)
    val DefaultGradientEnd = Color(0xFF0471AF)
    val SilverGradientStart = Color(0xFF8A8D8F)
    val SilverGradientEnd = Color(0xFFD5D6D7)
    val GoldGradientStart = Color(0xFFB8860B)
    val GoldGradientEnd = Color(0xFFF6D365)
    val PlatinumGradientStart = Color(0xFF5B5F62)
    val PlatinumGradientEnd = Color(0xFFB4B8BB)
    val TitaniumGradientStart = Color(0xFF2E3133)
    val TitaniumGradientEnd = Color(0xFF7A7F83)
    val DiamondGradientStart = Color(0xFF3A6EA5)
    val DiamondGradientEnd = Color(0xFFB9D9F2)
}
