package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.ui.theme.contentPadding
import com.zenmetix.liftoff.chatbot.ui.theme.toolbarContentSpacing
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Hosts the OTP sheet body; the caller provides the column scope, sheet visibility, scroll
 * position and the sink that sends chat requests.
 */
internal class OtpVerificationSheetContent(
    private val visibleState: MutableState<Boolean>,
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val model: OtpVerificationModel,
    private val onRequestSend: (ChatMessageSendRequest) -> Unit
) {
    /**
     * Runs as an extension on ColumnScope, so the toolbar and spacer stack in the caller's column
     * above the scrolling content.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        otpToolbar(
            onBack = remember(visibleState) {
                OtpToolbarDismissAction(visibleState)
            }
        )
        Spacer(modifier = Modifier.height(toolbarContentSpacing))
        Column(
            modifier = modifier
                .fillMaxSize(1.0f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // These are remembered inside the Column, so they keep their values across
            // recompositions but not after the sheet content leaves composition.
            val snackbarHostState = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()
            // The string is resolved here because stringResource is composable and cannot be
            // called from inside the send action.
            val emailNotSendErrorMessage = stringResource(id = R.string.otp_code_not_sent)
            val isSendingRequest = remember { mutableStateOf(false) }
            // This starts as true, unlike isSendingRequest, so the text field begins in the
            // resending state.
            val isResendingRequest = remember { mutableStateOf(true) }
            val codeInputState = remember { mutableStateOf("") }

            //Description Text Composable
            otpDescriptions(
                scopeInstance = this@Column,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(contentPadding),
                descriptionText = model.descriptionText
            )

            Spacer(modifier = Modifier.height(contentPadding))

            //Code input Text Field composable
            otpTextField(
                contactInfo = model.contactInfo,
                isResending = isResendingRequest,
                codeInput = codeInputState,
                onValueChange = onRequestSend
            )

            // The weighted spacer takes the leftover height, which pushes the button, link and
            // snackbar to the bottom of the column.
            Spacer(modifier = Modifier.weight(1.0f, fill = true))

            //Request new code button composable
            otpNewCodeButton(
                OtpSendRequestAction(
                    codeInputState,
                    isResendingRequest,
                    model,
                    onRequestSend,
                    coroutineScope,
                    snackbarHostState,
                    emailNotSendErrorMessage,
                    isSendingRequest
                )
            )

            //Restart flow link for customer to restart chatting flow
            otpRestartFlowLink(onClick = remember(visibleState) { OtpResendAction(visibleState) })

            //Snackbar for OTP related content errors
            ChatBotSnackBar(
                snackbarHostState = snackbarHostState
            )
            // Shown on verification failure or while a request is being sent
            if (ChatUtils.chatBotSession.otpVerificationState.value is OtpVerificationState.Failure || isSendingRequest.value) {
                // This stays composed while verification has failed or a send is in progress, and
                // leaves composition once neither holds.
                otpScroller(scrollState = scrollState)
            }
        }
    }
}
