package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.R

internal class VoiceSearchIconButtonContent(
    private val onClick: () -> Unit,
    private val session: ChatBotSession
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clicks follow session.inputEnabled, so voice search is blocked whenever text input is
        // disabled; unlike the send icon, the tint stays the same.
        IconButton(
            onClick = onClick,
            enabled = session.inputEnabled.value,
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_voice_search),
                    contentDescription = ""
                )
            }
        )
    }
}
