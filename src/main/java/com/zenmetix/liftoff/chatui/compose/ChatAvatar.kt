package com.zenmetix.liftoff.chatui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zenmetix.liftoff.chatui.model.CUIAvatar
import com.zenmetix.liftoff.chatui.ui.theme.avatarSize

@Composable
fun ChatAvatar(
    modifier: Modifier = Modifier,
    avatar: CUIAvatar,
) {
    // An invisible avatar still takes up its space
    if (avatar.isInvisible) {
        // Without the early return the circle background and the label would still draw.
        Spacer(modifier = Modifier.size(avatarSize))
        return
    }

    Box(
        modifier = modifier
            .size(avatarSize)
            .background(
                color = avatar.backgroundColor,
                shape = CircleShape,
            ),
    ) {
        if (avatar.icon != null) {
            Image(
                painter = painterResource(id = avatar.icon!!),
                contentDescription = avatar.contentDescription,
                modifier = avatar.modifier
                    .align(Alignment.Center)
                    .fillMaxSize(),
            )
        } else {
            // With no icon, the label is centered in the circle.
            Box(
                modifier = Modifier.align(Alignment.Center),
            ) {
                Text(
                    text = avatar.label,
                    modifier = avatar.modifier,
                    style = avatar.labelStyle,
                )
            }
        }
    }
}

@Composable
fun ColumnScope.ColumnChatAvatar(
    modifier: Modifier = Modifier,
    cuiAvatar: CUIAvatar,
) {
    // Placement gravity 6 is the start, 7 the center, anything else the end
    val align = when (cuiAvatar.placement.avatarPlacementGravity) {
        6 -> Alignment.Start
        7 -> Alignment.CenterHorizontally
        else -> Alignment.End
    }

    // The caller's modifier goes on this wrapper, which the column aligns, and not on ChatAvatar,
    // which keeps its defaults.
    Box(
        modifier = modifier
            .align(align),
    ) {
        ChatAvatar(avatar = cuiAvatar)
    }
}

@Composable
fun RowScope.RowChatAvatar(
    modifier: Modifier = Modifier,
    cuiAvatar: CUIAvatar,
) {
    // Placement gravity 6 is the top, 7 the center, anything else the bottom
    val align = when (cuiAvatar.placement.avatarPlacementGravity) {
        6 -> Alignment.Top
        7 -> Alignment.CenterVertically
        else -> Alignment.Bottom
    }

    // fillMaxHeight gives the Box the row's full height, so the avatar sits at the top, center or
    // bottom of that height. Without it the Box would wrap the avatar.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .align(align),
        contentAlignment = when (cuiAvatar.placement.avatarPlacementGravity) {
            6 -> Alignment.TopStart
            7 -> Alignment.CenterStart
            else -> Alignment.BottomStart
        },
    ) {
        ChatAvatar(avatar = cuiAvatar)
    }
}
