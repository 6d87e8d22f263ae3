package com.zenmetix.liftoff.chatbot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.composables.DefaultCUIComponentItem
import com.zenmetix.liftoff.chatbot.composables.FormCard
import com.zenmetix.liftoff.chatbot.composables.PaymentCard
import com.zenmetix.liftoff.chatbot.composables.RowCard
import com.zenmetix.liftoff.chatbot.composables.StorePurchasesCard
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.chatTextColor
import com.zenmetix.liftoff.chatbot.ui.theme.paddingHorizontal
import com.zenmetix.liftoff.chatbot.ui.theme.paddingStart
import com.zenmetix.liftoff.chatbot.ui.theme.paddingStartSmall
import com.zenmetix.liftoff.chatbot.ui.theme.paddingTop
import com.zenmetix.liftoff.chatbot.ui.theme.textSize
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatui.model.CUIComponentType

/**
 * Renders one chat message that is not a regular component, choosing a single layout from the
 * model; the first matching branch of the outer when wins.
 */
internal class CreateCuiNonComponentContent(
    val model: ChatBotUIModel,
    val ui: ChatBotUI
) {

    @Composable
    operator fun invoke(state: MutableState<Boolean>) {
        // Modal check runs first, so a modal message is never treated as a form, agent or order
        // card even if those fields are also set.
        val isModalComponent = model.messageType == CUIComponentType.MODAL.name
        val chatComponentText = model.message
        when {
            isModalComponent -> {
                Box(
                    modifier = Modifier
                        .padding(
                            start = paddingStart,
                            top = paddingTop
                        )
                ) {
                    // Removes every "color" occurrence (any case) from the modal markup
                    val modalHtmlChatComponent = chatComponentText.replace(
                        oldValue = "color",
                        newValue = "",
                        ignoreCase = true
                    )
                    // The factory is remembered per stripped markup, so it is rebuilt only when
                    // the modal text changes; update is rebuilt on every recomposition.
                    AndroidView(
                        factory = remember(modalHtmlChatComponent) {
                            MessageTextViewFactory(modalHtmlChatComponent)
                        },
                        update = { view -> MessageLinkifier(modalHtmlChatComponent, ui)(view as android.widget.TextView) }
                    )
                }
            }
            // Any non-null form component wins over the agent, passcode and order-card branches
            // below.
            model.chatComponent != null -> {
                FormCard(
                    chatFormListModel = model.chatComponent,
                    isLast = state.value,
                    submitForm = FormResponseHandler(ui)
                )
            }
            model.messageType == CUIComponentType.AGENT.name -> {
                when {
                    // Typing state is checked before the payment URL and message text, so a typing
                    // model shows only the indicator.
                    model.agentTyping -> {
                        ui.agentTypingHelper.value.ShowAgentTyping()
                    }
                    model.secureFormsUrl != null -> {
                        Box {
                            // Any language other than exactly "en-US" is passed to the payment
                            // card as non-English.
                            PaymentCard(
                                secureWebFormUrl = model.secureFormsUrl,
                                enabled = ChatUtils.languageTag == "en-US",
                                showDivider = state.value,
                                chatMessageSendRequest = ui.chatMessageSendCallback,
                                onSpanLinkClicked = OpenLinkHandler(ui)
                            )
                        }
                    }
                    // Agent messages that are positioned or sent after the chat ended fall through
                    // to the animated branch below.
                    !model.position && !model.chatEnded -> {
                        // Matching is case-sensitive in both languages; a message containing
                        // either connection phrase is drawn as centered status text instead of a
                        // chat bubble.
                        if (!chatComponentText.contains("You are connected", false)
                            && !chatComponentText.contains("Est\u00e1s conectado", false)
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = paddingStart,
                                        top = paddingTop
                                    )
                            ) {
                                DefaultCUIComponentItem(
                                    Modifier.align(Alignment.CenterStart),
                                    model.message,
                                    chatTextColor,
                                    Color.Black,
                                    model.isHTML,
                                    ExternalLinkHandler(ui)
                                )
                            }
                        } else {
                            // Connection notice shown as centered status text
                            Box(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = model.message,
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Color.Black,
                                    fontSize = textSize,
                                    textAlign = TextAlign.Center,
                                    lineHeight = textSize
                                )
                            }
                        }
                    }
                    else -> {
                        // Visibility follows the shared state flag, so the same flag that clears
                        // forms also hides this content.
                        AnimatedVisibility(visible = state.value) {
                            OrderStatusContent(model).Content(this)
                        }
                    }
                }
            }
            // The comparison is exact and case-sensitive; only the value "Request" shows the
            // lookup forms.
            model.passCodeType == "Request" -> {
                // Guest order lookup: by email/phone, or by order number
                Column {
                    // The pattern accepts a 10-digit phone as 5551234567, 555-123-4567,
                    // 555.123.4567 or "(555) 123-4567"-style digits with a space, or an email
                    // whose last label is 2 to 4 characters.
                    val formList = listOf(
                        ChatFormInputModel(
                            id = "email_phone",
                            label = "Email or phone number",
                            pre_filled_value = "", // "Use the email or phone number on the order"
                            required = true,
                            type = "text",
                            validation = "(^(\\d{3}) \\d{3}-\\d{4}$|^\\d{3}-\\d{3}-\\d{4}$|^\\d{3}\\.\\d{3}\\.\\d{4}$|^\\d{10}$)|(^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$)"
                        )
                    )

                    val buttons = listOf(
                        ChatFormButtonModel(
                            command = "filled guest authentication form",
                            id = "ok_button",
                            value = "Get Code",
                            deeplink = null
                        )
                    )

                    val orderNumberForm = ChatFormModel(
                        tabTitle = "Email or Phone",
                        formInputs = formList,
                        formButtons = buttons
                    )

                    // Order numbers must be digits only and at least 8 long, e.g. 12345678 passes
                    // and 1234567 fails.
                    val orderDetailsInputs = listOf(
                        ChatFormInputModel(
                            id = "orderNumber",
                            label = "Enter order number",
                            pre_filled_value = "", // "Found in confirmation email"
                            required = true,
                            type = "text",
                            validation = "^[0-9]{8,}$"
                        ),
                        ChatFormInputModel(
                            id = "email_phone",
                            label = "Enter email or phone number",
                            pre_filled_value = "", // "Use the email or phone number on the order"
                            required = true,
                            type = "text",
                            validation = "(^(\\d{3}) \\d{3}-\\d{4}$|^\\d{3}-\\d{3}-\\d{4}$|^\\d{3}\\.\\d{3}\\.\\d{4}$|^\\d{10}$)|(^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$)"
                        )
                    )

                    val orderDetailsButtons = listOf(
                        ChatFormButtonModel(
                            command = "filled guest order form",
                            id = "ok_button",
                            value = "See Order details",
                            deeplink = null
                        )
                    )

                    val orderDetailsForm = ChatFormModel(
                        tabTitle = "Order Number",
                        formInputs = orderDetailsInputs,
                        formButtons = orderDetailsButtons
                    )

                    // Both lookup forms are shown together in one card, email/phone first.
                    val forms = listOf(orderNumberForm, orderDetailsForm)

                    FormCard(
                        chatFormListModel = ChatFormListModel(forms),
                        isLast = state.value,
                        submitForm = FormSubmitHandler(ui)
                    )

                    StorePurchasesCard()
                }

                // The start event is published from the composable body, so it fires on every
                // recomposition of this branch, not once per message.
                val trackUrl =
                    ChatEvent.ChatOrderFormStart(
                        "chat_order_status_email_or_phone_or_order_number",
                        "chat_order_status_email_or_phone_or_order_number_start",
                        ChatUtils.sessionParams.agentSessionParams.agentId,
                        ChatUtils.sessionParams.agentSessionParams.agentSkill,
                        ChatUtils.pendingRequest.chatType
                    )
                ChatEventHelper.publishChatEvent(trackUrl)
            }
            model.identifier == "OrderCard" -> {
                Box {
                    // Label and icon are remembered once per composition slot, so later changes to
                    // model.message do not reset them; only the click handler changes them
                    // afterwards.
                    val labelState = remember { mutableStateOf(chatComponentText) }
                    val iconState = remember {
                        // Icon resource ids are fixed integers chosen by whether the label reads
                        // exactly "See More"; any other label, including an empty one, gets the
                        // second id.
                        mutableStateOf(if (labelState.value == "See More") R.drawable.ic_arrow_right_24 else R.drawable.lookup_other_orders)
                    }
                    RowCard(
                        resId = iconState.value,
                        title = labelState.value,
                        onClick = OrderLinkClickHandler(labelState, iconState, model, ui)
                    )
                }
            }
            else -> {
                // Fallback bubble; the smaller start padding applies only when the model asks for
                // alternateStartPadding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (model.position) paddingStartSmall else paddingHorizontal,
                            top = paddingTop,
                            end = paddingHorizontal
                        )
                ) {
                    DefaultCUIComponentItem(
                        Modifier.align(Alignment.CenterStart),
                        model.message,
                        chatTextColor,
                        Color.Black,
                        model.isHTML,
                        ClickThroughLinkHandler(ui)
                    )
                }
            }
        }
    }
}
