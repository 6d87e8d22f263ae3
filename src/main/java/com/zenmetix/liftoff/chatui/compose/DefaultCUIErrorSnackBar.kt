package com.zenmetix.liftoff.chatui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.R
import com.zenmetix.liftoff.chatui.ui.theme.BodyStyle
import com.zenmetix.liftoff.chatui.ui.theme.CaptionStyle
import com.zenmetix.liftoff.chatui.ui.theme.Pink90
import com.zenmetix.liftoff.chatui.ui.theme.bottomPadding
import com.zenmetix.liftoff.chatui.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatui.ui.theme.horizontalPadding
import com.zenmetix.liftoff.chatui.ui.theme.iconStartPadding
import com.zenmetix.liftoff.chatui.ui.theme.slideOffset
import com.zenmetix.liftoff.chatui.ui.theme.snackBarHeight

@Composable
internal fun DefaultCUIErrorSnackBar(
    modifier: Modifier = Modifier,
    errorTitle: String, errorMessage: String
) {
    Column(
        modifier = modifier.background(Pink90, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Saved with rememberSaveable so a dismissed banner stays dismissed across configuration
        // changes and process recreation; there is no path here that sets it back to true.
        var isVisible by rememberSaveable {
            mutableStateOf(true)
        }
        val density = LocalDensity.current
        // The offset lambda runs at animation time, so the density captured above converts
        // slideOffset from dp to pixels; a positive value starts the banner below its final spot
        // and slides it up.
        val enter = slideInVertically(initialOffsetY = { with(density) { slideOffset.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Bottom) +
                fadeIn(initialAlpha = 0.3f)
        // Uses the same offset as enter, so the banner leaves toward where it came from while
        // shrinking and fading.
        val exit = slideOutVertically(targetOffsetY = { with(density) { slideOffset.roundToPx() } }) +
                shrinkVertically() +
                fadeOut()
        // Dismissal only flips the flag; the exit animation plays before the content is removed
        // from composition.
        AnimatedVisibility(visible = isVisible, enter = enter, exit = exit) {
            // Padding is applied before the background, so the black rounded card is inset from
            // the pink Column edges by the horizontal and bottom padding.
            Box(
                modifier = Modifier
                    .height(snackBarHeight)
                    .fillMaxWidth(1f)
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding)
                    .background(Color.Black, RoundedCornerShape(cornerRadius)),
                contentAlignment = Alignment.TopStart
            )
            {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val painter = painterResource(id = R.drawable.icon_alert_triangle)
                    // An empty contentDescription marks the alert icon as decorative, so screen
                    // readers skip it and read the title and message instead.
                    Image(
                        painter = painter,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = iconStartPadding),
                        contentDescription = ""
                    )
                    // Reuses cornerRadius as the gap between icon and text column.
                    Spacer(Modifier.width(cornerRadius))
                    // The weight with fill = true makes the text column take all space left after
                    // the icon and dismiss button, keeping the button at the end of the row.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1.0f, true),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = errorTitle,
                            style = BodyStyle.copy(color = Color.White)
                        )
                        Text(
                            text = errorMessage,
                            style = CaptionStyle
                        )
                    }
                    // The dismiss button carries the only accessible label in the banner, taken
                    // from a string resource.
                    IconButton(
                        onClick = {
                            isVisible = false
                        },
                        content = {
                            val iconPainter = painterResource(id = R.drawable.icon_dismiss)
                            Image(
                                painter = iconPainter,
                                contentDescription = stringResource(id = R.string.close_error_banner),
                            )
                        }
                    )
                }
            }
        }
        // Shown once the banner has been dismissed
        if (!isVisible) {
            // Rendered in the same Column after the banner's exit animation is triggered, so this
            // content replaces the banner in place rather than overlaying it.
            ChatUI.HideErrorSnackBar()
        }
    }
}
