package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.layout.imePadding

import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.colorBorderGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorSuccessGreen
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.paddingStart
import com.zenmetix.liftoff.chatbot.ui.theme.snackBarWidth

/**
 * Shared default for the inner Row, not the host. The background is applied before the border, so
 * the green border is drawn over the gray fill. Both use the same cornerRadius shape so their
 * edges line up.
 */
private val snackBarModifier = Modifier
    .height(snackBarWidth)
    .fillMaxWidth(1f)
    .background(colorBorderGray, shape = RoundedCornerShape(cornerRadius))
    .border(border = BorderStroke(borderWidth, colorSuccessGreen),
        shape = RoundedCornerShape(cornerRadius))

/**
 * Passing a modifier replaces this whole default, so the fixed height, background and border are
 * lost unless the caller adds them again.
 */
@Composable
fun ChatBotSnackBar(
    modifier: Modifier = snackBarModifier,
    hostState: SnackbarHostState,
    backgroundColor: Color = Color.White,
    elevation: Dp = com.zenmetix.liftoff.chatbot.ui.theme.elevation,
    fontSize: TextUnit = com.zenmetix.liftoff.chatbot.ui.theme.fontSize,
    lineHeight: TextUnit = com.zenmetix.liftoff.chatbot.ui.theme.lineHeight,
    textColor: Color = Color.Black,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    // Renders whatever snackbar hostState is currently showing. Each shown message goes through
    // the content lambda below.
    SnackbarHost(
        hostState = hostState,
        modifier = Modifier
            .imePadding() // To avoid snack bar overlap with keyboard.
            .focusRequester(remember { FocusRequester() })
    ) { data ->
        Snackbar(
            modifier = Modifier.windowInsetsPadding(WindowInsets.ime),
            backgroundColor = backgroundColor,
            elevation = elevation,
            content = {
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Filling the height makes the icon follow the row's fixed height. The start
                    // padding keeps it off the rounded border.
                    Image(painter = painterResource(R.drawable.snackbar),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .padding(start = paddingStart)
                    )
                    // The gap between icon and text reuses cornerRadius as its width.
                    Spacer(modifier = Modifier.width(cornerRadius))
                    // The 1f weight gives the column all the width left after the image and
                    // spacer. Long messages then wrap inside it instead of pushing the icon out of
                    // the row.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .weight(1f, fill = true),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The column centers the Text as a block, so a short message appears
                        // centered. Left alignment only affects how the lines of a wrapped message
                        // line up with each other.
                        Text(
                            fontSize = fontSize,
                            color = textColor,
                            fontWeight = fontWeight,
                            lineHeight = lineHeight,
                            textAlign = TextAlign.Left,
                            text = data.message
                        )
                    }
                }
            }
        )
    }
}
