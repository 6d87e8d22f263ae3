package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.composables.OtpVerificationModel
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Runs after OTP verification succeeds: optionally resends the order status request, resets OTP
 * state, publishes an analytics event and closes the OTP view.
 */
internal class ChatBotUIInitiate1_6_1_1(
    private val session: ChatBotSession,
    private val chatBotUI: ChatBotUI,
    private val otpState: MutableState<OtpVerificationModel?>
) : Function0<Unit> {
    override operator fun invoke() {
        // Only a Restart state triggers resending "Order Status"; the check must run before the
        // state is reset below, or the resend never happens.
        if (session.otpVerificationState.value == OtpVerificationState.Restart) {
            val uiData = UIData("order status", emptyList(), "Order Status", null)
            val message = "Order Status"
            val request =
                ChatMessageSendRequest(System.currentTimeMillis(), message, uiData, "TEXT_SESSION_CONTINUE")
            chatBotUI.chatMessageSendCallback(request)
        }
        session.updateOtpState(OtpVerificationState.Uninitialized)
        val eventName = "chat_order_status_otp"
        val action = "chat_order_status_otp_success"
        val agentId = ChatUtils.sessionParams.agentSessionParams.agentId
        val agentSkill = ChatUtils.sessionParams.agentSessionParams.agentSkill
        // The pending request's session type is sent as the agent engineering id.
        val agentEnggId = ChatUtils.pendingRequest.chatType
        val event: ChatEvent =
            ChatEvent.ChatOrderFormComplete(eventName, action, agentId, agentSkill, agentEnggId)
        ChatEventHelper.publishChatEvent(event)
        // Clearing the model last keeps it available until the event is published.
        otpState.value = null
    }
}
