package com.zenmetix.liftoff.chatbot.composables

import android.util.Patterns
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OtpResendAction(
    private val codeInput: MutableState<String>,
    private val isResending: MutableState<Boolean>,
    private val model: OtpVerificationModel,
    private val onSendRequest: (ChatMessageSendRequest) -> Unit,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val isSending: MutableState<Boolean>
) : () -> Unit {
    /**
     * Logs the link click before building the request, so the event is recorded even if sending
     * fails.
     */
    override fun invoke() {
        ChatEventHelper.publishChatEvent(
            ChatEvent.ChatOrderFormLinkClick(
                "luca:order_status:bot_link:na:request_new_code",
                ChatUtils.languageTag,
                ChatUtils.sessionParams.analyticsData.pageName
            )
        )

        // Clearing the typed code means stale digits are never shown once a new code has been
        // requested.
        codeInput.value = ""
        isResending.value = true

        // The contact is sent under "email" when it looks like an e-mail address, else under "phone".
        val contactKey = if (Patterns.EMAIL_ADDRESS.matcher(model.otpContact).matches()) "email" else "phone"
        val map = mapOf(contactKey to model.otpContact)
        val formData = UIData(
            requestFormMetaData = null,
            otpContactList = emptyList(),
            requestOTPCommandName = "Request_New_Code",
            selectedOTPCommandInputs = map,
            timestamp = System.currentTimeMillis()
        )
        val request =
            ChatMessageSendRequest(System.currentTimeMillis(), "Request New Code", formData, "FORM_DATA")
        onSendRequest(request)
        // isSending stays true only while the snackbar is showing; showSnackbar suspends until it
        // is dismissed.
        scope.launch {
            isSending.value = true
            snackbarHostState.showSnackbar(message)
            isSending.value = false
        }
    }
}
