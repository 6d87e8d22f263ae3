package com.zenmetix.liftoff.chatbot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.timestampStartPadding
import com.zenmetix.liftoff.chatbot.ui.theme.timestampTopPadding
import com.zenmetix.liftoff.chatui.compose.HTMLText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private class ChatTimestampComposable(
    private val uiModel: ChatBotUIModel
) {
    @Composable
    operator fun invoke() {
        run {
            Box(
                modifier = Modifier.padding(start = timestampStartPadding, top = timestampTopPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // messageId is read as epoch milliseconds and formatted as 12-hour time in US
                // locale, so 0 renders as the UTC epoch's local hour, e.g. "12:00 AM" in UTC.
                HTMLText(
                    source = stringResource(R.string.time_format, SimpleDateFormat("hh:mm a", Locale.US).format(Date(uiModel.messageId))),
                    colorHex = "#FF6D6D74"
                )
            }
        }
    }
}
