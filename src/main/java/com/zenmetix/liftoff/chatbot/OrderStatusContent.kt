package com.zenmetix.liftoff.chatbot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.statusTextSize
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue

class OrderStatusContent(
    private val model: ChatBotUIModel
) {

    /**
     * The scope parameter is accepted but not used; the message is centred in a box filling all
     * available space.
     */
    @Composable
    fun Content(scope:AnimatedVisibilityScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = model.message,
                modifier = Modifier.align(Alignment.Center),
                color = colorPrimaryBlue,
                fontSize = statusTextSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = statusTextSize
            )
        }
    }
}
