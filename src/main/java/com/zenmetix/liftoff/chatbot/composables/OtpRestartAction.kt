package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.util.ChatUtils

internal class OtpRestartAction(
    private val isResending: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Logs the try-again link click before the session state changes.
        ChatEventHelper.publishChatEvent(
            ChatEvent.ChatOrderFormLinkClick(
                "luca:order_status:bot_link:na:try_again",
                ChatUtils.languageTag,
                ChatUtils.sessionParams.analyticsData.pageName
            )
        )

        // Moves the session to restart and marks a resend in progress, so the UI can show that a
        // new code is coming.
        ChatUtils.chatBotSession.d(OtpVerificationState.Restart)
        isResending.value = true
    }
}
