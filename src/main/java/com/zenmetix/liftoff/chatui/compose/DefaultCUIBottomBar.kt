package com.zenmetix.liftoff.chatui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatui.R
import com.zenmetix.liftoff.chatui.ui.theme.Pink80
import com.zenmetix.liftoff.chatui.ui.theme.borderWidth
import com.zenmetix.liftoff.chatui.ui.theme.bottomBarPadding
import com.zenmetix.liftoff.chatui.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatui.ui.theme.sendMessageIconHeight
import com.zenmetix.liftoff.chatui.ui.theme.sendMessageIconWidth

/**
 * The default text entry bar, which lets the user enter a message and then posts it
 * via a button or by hitting the send key on the keyboard.
 *
 * @param modifier The Modifier [Modifier] to be applied to this message bar
 * @param onSend A lambda that will be invoked when the user submits a new message
 */
@Composable
fun DefaultCUIBottomBar(
    modifier: Modifier = Modifier,
    onSend: (String) -> Unit = {}
) {
    // default text entry bar at bottom of screen

    var textFieldValue by rememberSaveable { mutableStateOf("") }

    // May be null when no software keyboard controller is available, so each send path hides the
    // keyboard through a safe call and skips it in that case.
    val keyboardController = LocalSoftwareKeyboardController.current

    // White rectangular background with a Pink80 border of borderWidth, inset by bottomBarPadding,
    // so the field never touches the bar's edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, shape = RectangleShape)
            .border(BorderStroke(borderWidth, color = Pink80))
            .padding(bottomBarPadding)
    ) {
        // The text is held in rememberSaveable, so a draft survives configuration changes such as
        // rotation; each send clears it only after onSend has been called with the current text.
        TextField(
            modifier = Modifier
                .fillMaxWidth(),
            value = textFieldValue,
            onValueChange = { textFieldValue = it },
            placeholder = { Text(text = "How can I help you today?") },
            trailingIcon = {
                defaultSendIconButton(onClick = {
                    val sanitizedMessage = textFieldValue.trim()
                    onSend(sanitizedMessage)
                    keyboardController?.hide()
                    textFieldValue = ""
                })
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Send
            ),
            keyboardActions = KeyboardActions(
                onSend = {
                    onSend(textFieldValue)
                    keyboardController?.hide()
                    textFieldValue = ""
                }
            ),
            shape = RoundedCornerShape(
                cornerRadius
            ),
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = Color.Transparent,
                errorCursorColor = Color.Transparent
            )
        )
    }
}

/**
 * Send button used as the TextField's trailing icon; the whole button area calls onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun defaultSendIconButton(onClick: () -> Unit) {
    // Turning off minimum touch-target enforcement keeps the IconButton from growing to the
    // Material minimum size, so the trailing icon fits inside the text field's height.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        IconButton(
            onClick = { onClick() },
        ) {
            Box(
                modifier = Modifier.padding(0.dp),
                contentAlignment = Alignment.Center
            ) {
                // The icon's size comes only from sendMessageIconWidth and sendMessageIconHeight;
                // the "send" description is what accessibility services read for the button.
                Image(
                    painterResource(id = R.drawable.send_msg_icon),
                    modifier = Modifier
                        .width(sendMessageIconWidth)
                        .height(sendMessageIconHeight),
                    contentDescription = "send"
                )
            }
        }
    }
}
