package com.zenmetix.liftoff.chatbot.composables

import android.util.Patterns
import android.widget.TextView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.ui.theme.captionStyle
import com.zenmetix.liftoff.chatbot.ui.theme.colorBlack
import com.zenmetix.liftoff.chatbot.ui.theme.headlineStyle
import com.zenmetix.liftoff.chatbot.ui.theme.linkFontSize
import com.zenmetix.liftoff.chatbot.ui.theme.sheetCornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.spacing
import com.zenmetix.liftoff.chatbot.ui.theme.toolbarFontSize
import com.zenmetix.liftoff.chatbot.util.ChatUtils

@Composable
fun GetFocusOnOtpField(focusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun OtpVerificationBottomSheet(
    modifier: Modifier = Modifier,
    otpVerificationModel: OtpVerificationModel,
    chatSendRequest: (ChatMessageSendRequest) -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {
        // Half-expanded is both skipped and vetoed, so the sheet only moves between Expanded and
        // Hidden.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Expanded,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true
        )

        val scrollState = rememberScrollState()
        val sendCompleteState = remember { mutableStateOf(false) }

        val sheetShape = MaterialTheme.shapes.large.copy(
            topStart = CornerSize(sheetCornerRadius),
            topEnd = CornerSize(sheetCornerRadius)
        )
        ModalBottomSheetLayout(
            sheetContent = {
                Column(modifier = modifier.verticalScroll(scrollState)) {
                    // The close button does not dismiss directly; it only sets the flag, so hiding
                    // and the onDismiss report go through the same path as success.
                    OtpToolbar(onBack = { sendCompleteState.value = true })
                    OtpDescriptions(description = otpVerificationModel.descriptionText)
                    OtpTextField(
                        requestId = otpVerificationModel.contactInfo,
                        onSubmitBtnClicked = chatSendRequest
                    )
                    // Restarting is treated like closing: the sheet hides and the caller learns of
                    // it only through onDismiss.
                    OtpRestartFlowLink(onRetry = { sendCompleteState.value = true })
                }
                OtpScroller(scrollState)
            },
            modifier = modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetShape = sheetShape,
            content = {}
        )

        // The session's verification state is read on every recomposition, so a Success set
        // elsewhere flips the sheet into its closing path without any user action.
        if (ChatUtils.chatBotSession.otpVerificationState.value == OtpVerificationState.Success) {
            sendCompleteState.value = true
        }

        // Once verification succeeded, close the sheet
        if (sendCompleteState.value) {
            // Keyed on Unit, this effect runs once when it enters composition; setting the flag
            // again while it is still true does not hide the sheet a second time.
            LaunchedEffect(Unit) {
                sheetState.hide()
            }
        }

        // Report the dismissal as soon as the sheet is hidden
        LaunchedEffect(sheetState) {
            // onDismiss fires on every transition into Hidden, whether caused by the close button,
            // the restart link, a successful verification or a swipe.
            snapshotFlow { sheetState.currentValue }.collect { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    onDismiss()
                }
            }
        }
    }
}

@Composable
fun ColumnScope.OtpDescriptions(modifier: Modifier = Modifier, description: String) {
    Text(
        text = stringResource(R.string.guest_passcode_header),
        style = headlineStyle,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
    Spacer(modifier = Modifier.height(spacing))
    // The description is set only in the factory, so a later change to the description does not
    // update the TextView.
    AndroidView(
        factory = { context -> TextView(context).apply { text = description } },
        modifier = modifier
    )
}

@Composable
fun OtpNewCodeButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(
        modifier = modifier
            .padding(start = spacing, end = spacing),
        contentAlignment = Alignment.TopStart
    ) {
        // The button label and identifiers are fixed here; only the click action comes from the
        // caller.
        FormButtonLayout(
            true,
            ChatFormButtonModel("submitted otp", "ok_button", "Request New Code", null),
            { true },
            true,
            { onClick() }
        )
    }
}

@Composable
fun ColumnScope.OtpRestartFlowLink(onRetry: () -> Unit) {
    val restartFlowLabel = stringResource(R.string.restart_flow)
    val annotatedLabel = buildAnnotatedString {
        pushStyle(SpanStyle(color = colorBlack))
        append(stringResource(R.string.did_not_recieve_code))

        pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
        // The annotation must wrap only the restart label, so that taps on the lead-in text find
        // no "RETRY" annotation; pop in finally keeps the builder's stack balanced even if append
        // throws.
        val annotationIndex = pushStringAnnotation("RETRY", "ANNOTATION")
        try {
            append(restartFlowLabel)
        } finally {
            pop(annotationIndex)
        }
    }

    ClickableText(
        text = annotatedLabel,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = spacing),
        style = TextStyle(
            fontSize = linkFontSize,
        ),
        onClick = { offset ->
            annotatedLabel.getStringAnnotations("RETRY", offset, offset)
                .firstOrNull()
                ?.let { onRetry() }
        }
    )
}

@Composable
fun OtpScroller(scrollState: ScrollState) {
    // Runs once on first composition, so later growth of the content, such as the failure message,
    // does not scroll again.
    LaunchedEffect(Unit) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}

@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    requestId: String = "",
    canSubmit: MutableState<Boolean> = remember { mutableStateOf(true) },
    inputText: MutableState<String> = remember { mutableStateOf("") },
    focusRequester: FocusRequester = remember { FocusRequester() },
    onSubmitBtnClicked: (ChatMessageSendRequest) -> Unit
) {
    // The session's state object itself is remembered, so this composable recomposes when that
    // state's value changes.
    val error = remember { ChatUtils.chatBotSession.otpVerificationState }

    BasicTextField(
        value = inputText.value,
        onValueChange = { code ->
            inputText.value = code
            focusRequester.requestFocus()
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onKeyEvent { keyEvent ->
                if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyUp && canSubmit.value) {
                    // Disabling before sending also disables the field through enabled below, so
                    // the code cannot be edited while the request is pending.
                    canSubmit.value = false
                    sendGuestPasscode(requestId, inputText.value, onSubmitBtnClicked)
                    true
                } else {
                    false
                }
            },
        enabled = canSubmit.value,
        singleLine = true, // the Enter key submits the code; multi-line, its key down added a newline to the code
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = {
            if (canSubmit.value) {
                canSubmit.value = false
                sendGuestPasscode(requestId, inputText.value, onSubmitBtnClicked)
            }
        }),
        decorationBox = { innerTextField -> innerTextField() },
    )

    Spacer(modifier = Modifier.height(spacing))

    if (error.value is OtpVerificationState.Failure) {
        AndroidView(
            factory = OtpTextFieldTextFactory(error),
            modifier = Modifier.padding(spacing)
        )
        // A Failure state re-enables input on each recomposition while it lasts, letting the user
        // correct the code and press Enter again.
        canSubmit.value = true
        GetFocusOnOtpField(focusRequester)
    }
    // This request runs once when the field first composes; the one inside the failure branch runs
    // again when that branch enters composition.
    GetFocusOnOtpField(focusRequester)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OtpToolbar(modifier: Modifier = Modifier, onBack: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(spacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.verify_yourself),
            style = captionStyle.copy(fontSize = toolbarFontSize, fontWeight = FontWeight.Bold),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        Spacer(Modifier.weight(1f, true))
        // Turning off minimum touch-target enforcement lets the close icon keep its natural size
        // so the toolbar row stays compact.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

fun sendGuestPasscode(contact: String, inputText: String, onSendBtnClicked: (ChatMessageSendRequest) -> Unit) {
    // The contact decides the form key: any string matching the Android email pattern is sent as
    // "email", everything else, including an empty string, as "phone".
    val fieldType = if (Patterns.EMAIL_ADDRESS.matcher(contact).matches()) "email" else "phone"
    val form = mutableMapOf(fieldType to contact, "passcode" to inputText)
    val uiData = UIData(null,
        emptyList(),
        "GUEST_PASSCODE",
        form,
        System.currentTimeMillis()
    )

    // The request timestamp and the UIData timestamp come from two separate clock reads and may
    // differ by a millisecond.
    val request = ChatMessageSendRequest(
        System.currentTimeMillis(),
        "Guest Passcode submission",
        uiData,
        "FORM_DATA"
    )
    onSendBtnClicked(request)
}
