package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue
import com.zenmetix.liftoff.chatbot.ui.theme.colorSecondaryGreen
import com.zenmetix.liftoff.chatbot.ui.theme.iconSize

internal class SendIconButtonContent(
    private val onClick: () -> Unit,
    private val session: ChatBotSession
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Enabled state and tint both read session.inputEnabled, so when input is turned off the
        // button stops taking clicks and its color switches.
        IconButton(
            onClick = onClick,
            enabled = session.inputEnabled.value,
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_send),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    tint = if (session.inputEnabled.value) colorSecondaryGreen else colorPrimaryBlue
                )
            }
        )
    }
}
