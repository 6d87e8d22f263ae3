package com.zenmetix.liftoff.chatui.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.zenmetix.liftoff.chatui.ui.theme.Green20
import com.zenmetix.liftoff.chatui.ui.theme.SubtitleStyle

/**
 * CUIAvatar data class to create avatars from data for the assistant components.
 *
 * @param id identifier of the avatar.
 * @param placement the position to place the [CUIAvatar]
 * @param icon the icon representing an avatar, as an alternative to the text label.
 * @param backgroundColor using Green20 for constant avatar background color by default
 * @param label any text string to set text for the avatar
 * @param labelStyle text style of the label
 * @param modifier modifier applied to the avatar
 * @param contentDescription description of the avatar for accessibility
 * @param isInvisible whether the avatar is hidden
 *
 */
data class CUIAvatar(
    val id: Long = 0L,
    val placement: AvatarPlacement = AvatarPlacement.START_BOTTOM,
    @DrawableRes val icon: Int? = null,
    val backgroundColor: Color = Green20,
    val label: String = "",
    val labelStyle: TextStyle = SubtitleStyle,
    val modifier: Modifier = Modifier,
    val contentDescription: String = "",
    val isInvisible: Boolean = false
)
