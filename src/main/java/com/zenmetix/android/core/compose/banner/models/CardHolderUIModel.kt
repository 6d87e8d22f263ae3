package com.zenmetix.android.core.compose.banner.models

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * This data class holding modifiers and dynamic data to set to view in the card widget
 * [title] ** Optional** - Title text
 * [titleStyle] ** Optional** - Title TextStyle
 * [subTitle] ** Optional** - SubTitle text
 * [subTitleStyle] ** Optional** - TextStyle of subtitle
 * [subTitleIcon] ** Optional** - Icon
 * [subTitleIconModifier] ** Optional** - Icon modifier
 * [subTitleIconTint] ** Optional** - Icon Tint
 * [bottomText] ** Optional** - footer text
 * [bottomTextStyle] ** Optional** footer TextStyle
 * [bottomTextIcon] ** Optional** - Icon
 * [bottomTextColor] ** Optional** - color of footer text
 */
data class CardHolderUIModel(
        val title: String? = null,
        val titleStyle: TextStyle? = null,
        val subTitle: String? = null,
        val subTitleStyle: TextStyle? = null,
        val subTitleIcon: Painter? = null,
        val subTitleIconModifier: Modifier? = null,
        val subTitleIconTint: Color? = null,
        val bottomText: String? = null,
        val bottomTextStyle: TextStyle? = null,
        val bottomTextIcon: Painter? = null,
        val bottomTextColor: Color? = null
)
