package com.zenmetix.liftoff.chatbot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.footerStartPadding
import com.zenmetix.liftoff.chatbot.ui.theme.topPadding
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatui.compose.HTMLText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Footer showing the message time under messages that carry no component.
 */
class ChatBotUINonComponentFooter(
    private val uiModel: ChatBotUIModel
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(start = footerStartPadding, top = topPadding)
        ) {
            // Only the experience variant named exactly "variant" uses the alternate timestamp
            // format.
            val timestamp = if (ChatUtils.chatBotSession.experienceVariant == "variant") {
                R.string.format_time_alfagenie
            } else {
                R.string.format_time
            }
            // The message id is read as epoch milliseconds; US locale keeps the AM/PM marker in
            // English, and the device time zone is used.
            val messageTimestamp =
                SimpleDateFormat("hh:mm a", Locale.US).format(Date(uiModel.messageId))

            HTMLText(
                source = stringResource(timestamp, messageTimestamp),
                colorHex = "#FF6D6D74"
            )
        }
    }
}
