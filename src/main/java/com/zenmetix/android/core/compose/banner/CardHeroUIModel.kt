package com.zenmetix.android.core.compose.banner

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Every field defaults to null or to the empty Modifier, so callers set only the parts a card
 * shows; null click handlers mean no action is wired.
 */
data class CardHeroUIModel(
    val contentBackgroundPainter: Painter? = null, // Background content
    val backgroundImagePainter: Painter? = null, // Background image
    val foreGroundImagePainter: Painter? = null, // Foreground image
    val imageUrl: String? = null,
    val imagePainter: Painter? = null,
    val modifierContentImage: Modifier = Modifier,
    val contentDescription: String? = null,
    val footerTitle: String? = null,
    val footerDescription: String? = null,
    val onRightIconClick: (() -> Unit)? = null,
    val onCardClick: (() -> Unit)? = null
)
