package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.colorBlack
import com.zenmetix.liftoff.chatbot.ui.theme.colorDividerGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceLight
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.columnBottomPadding
import com.zenmetix.liftoff.chatbot.ui.theme.dividerThickness
import com.zenmetix.liftoff.chatbot.ui.theme.buttonPadding
import com.zenmetix.liftoff.chatbot.ui.theme.buttonTextSize
import com.zenmetix.liftoff.chatbot.ui.theme.dialogTextSize
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * The three callbacks come from the caller. The dialog does not close itself, so the caller must
 * stop showing it from inside these callbacks.
 */
@Composable
fun ShowEndChatDialog(
    onEndChatConfirmed: () -> Unit,
    onEndChatCanceled: () -> Unit,
    onBeginSurveyStart: () -> Unit
) {
    // Tapping outside the dialog or pressing back runs onEndChatCanceled, the same callback the
    // end_chat button runs.
    AlertDialog(
        onDismissRequest = onEndChatCanceled,
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(top = cornerRadius, bottom = columnBottomPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The survey button is left out once a survey has been initiated. The other two
                // buttons are always shown.
                if (!ChatUtils.sessionParams.hasSurveyInitiated) {
                    // This button calls onBeginSurveyStart before onEndChatCanceled.
                    TextBtnLayout(text = stringResource(id = R.string.take_survey),
                        color = colorBlack,
                        onClick = {
                            onBeginSurveyStart()
                            onEndChatCanceled()
                        })
                }
                // The cancel button only calls onEndChatCanceled, the same as dismissing the
                // dialog.
                TextBtnLayout(
                    text = stringResource(id = R.string.cancel_end_chat),
                    color = colorBlack,
                    onClick = {
                        onEndChatCanceled()
                    })
                // The end_chat button is the only path to onEndChatConfirmed. It is drawn in
                // colorDividerGray while the others use colorBlack.
                TextBtnLayout(
                    text = stringResource(id = R.string.end_chat),
                    color = colorDividerGray,
                    onClick = {
                        onEndChatConfirmed()
                    }
                )
            }
        },
        modifier = Modifier,
        title = {
            Text(
                text = stringResource(id = R.string.confirm_end_chat) + stringResource(id = R.string.continue_chat),
                fontSize = dialogTextSize,
                fontWeight = FontWeight.Medium
            )
        },
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = colorSurfaceLight,
        properties = DialogProperties()
    )
}

/**
 * Draws a divider and then a button, so every button in the column sits below its own separator
 * line, including the first.
 */
@Composable
fun TextBtnLayout(text: String, color: Color, onClick: () -> Unit) {
    Divider(thickness = dividerThickness)
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(top = buttonPadding, bottom = buttonPadding)
    ) {
        Text(
            text = text,
            color = color,
            fontSize = buttonTextSize,
            fontWeight = FontWeight.Medium
        )
    }
}
