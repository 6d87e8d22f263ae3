package com.zenmetix.liftoff.chatbot

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.ComposableSingletonsChatBotUIKt.chatLoadingComposable
import com.zenmetix.liftoff.chatbot.ComposableSingletonsChatBotUIKt.surveyCardComposable
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.composables.OtpVerificationModel
import com.zenmetix.liftoff.chatbot.composables.SurveyModel
import com.zenmetix.liftoff.chatbot.composables.createCUIUserContentModel
import com.zenmetix.liftoff.chatbot.composables.OtpVerificationBottomSheet
import com.zenmetix.liftoff.chatbot.composables.SurveyBottomSheet
import com.zenmetix.liftoff.chatbot.model.ui.MinimizedContainerConfigs
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIContentModel
import com.zenmetix.liftoff.chatui.model.CUIErrorSnackBarModel
import com.zenmetix.liftoff.chatui.model.CUIWebViewModel
import com.zenmetix.liftoff.chatui.model.ChatFloatingActionButtonParams

internal class InitiateChatBotUIContent(
    private val chatBotUI: ChatBotUI,
    private val configs: MinimizedContainerConfigs,
) {

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke() {
        // Both states are remembered across recompositions. Setting either one shows its bottom
        // sheet further down, and clearing it hides the sheet.
        val otpModelState: MutableState<OtpVerificationModel?> = remember { mutableStateOf(value = null) }
        val surveyModelState: MutableState<SurveyModel?> = remember { mutableStateOf(value = null) }

        // Render only while this UI's manager is the one registered for its activity, so a stale
        // ChatBotUI left on the same activity draws nothing.
        if (ChatBot.managersByActivity[chatBotUI.activity] == chatBotUI.chatBotManager) {
            val session = ChatUtils.chatBotSession
            val componentTypeState = session.componentState
            val headerContent: @Composable () -> Unit = { ChatBotUIInitiate1_1(chatBotUI)() }
            val footerContent: @Composable () -> Unit = { ChatBotUIInitiate1_2(chatBotUI)() }
            ChatUI.LaunchChatWindow(
                topBarSlot = headerContent,
                bottomBarSlot = footerContent,
                params = ChatFloatingActionButtonParams(
                    bottomElevation = configs.bottomPadding.dp,
                    rightMargin = configs.endPadding.dp,
                    isMyLowEnabled = ChatUtils.chatBotSession.uiVariant == "variant"
                )
            )
            ChatUI.feedbackIntervalMillis = 5000
            chatBotUI.handleSenderErrors()

            // Each handled event is one-shot. Branches call resetComponentType after acting so the
            // next recomposition does not render the same payload again.
            when (val componentType = componentTypeState.value) {
                is ChatBotSession.ComponentType.History -> {
                    // History items are collected first and rendered in one call, so an empty
                    // history shows the empty state instead of nothing.
                    val components: ArrayList<CUIComponentModel> = arrayListOf()
                    componentType.chatHistoryPayload.forEach { chatBotUIModel ->
                        val component = chatBotUIModel.component
                        // A payload with a component wins over messageType. SENDER text becomes a
                        // user bubble, and everything else goes through createNonComponentModel.
                        if (component != null) {
                            chatBotUI.createComponentModel(
                                chatBotUIModel = chatBotUIModel,
                                component = component,
                                viewMore = true
                            ).also(components::add)
                        } else if (chatBotUIModel.messageType == CUIComponentType.SENDER.name) {
                            components.add(
                                createCUIUserContentModel(
                                    session,
                                    chatBotUIModel.messageId,
                                    chatBotUIModel.message,
                                    chatBotUI.chatMessageSendCallback
                                )
                            )
                        } else {
                            chatBotUI.createNonComponentModel(chatBotUIModel)
                                .also(components::add)
                        }
                    }
                    if (components.isNotEmpty()) {
                        ChatUI.AddHistoryComponentToChatWindow(components)
                    } else {
                        ChatUI.StopRefresh()
                    }
                    // Clear the history event so the full list is not rendered a second time on
                    // recomposition.
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.Receiver -> {
                    componentType.chatBotUIModels.forEachIndexed { index, chatBotUIModel ->
                        chatBotUIModel.chatInputDisable?.let {
                            session.isChatInputDisabled.value = it
                        }
                        if (chatBotUIModel.secureFormAck == true) {
                            ChatUI.StartTypingAnimation()
                        }
                        // The count is taken over the whole batch, not just the items seen so far,
                        // so it is the same for every index.
                        val orderCardCount = componentType.chatBotUIModels
                            .count { it.identifier == "OrderCard" }
                        if (orderCardCount > 0) {
                            // lastIndexOf finds the last order card by equality. For [OrderCard,
                            // OrderCard, OrderCard, Text] it gives 2, so the prompt is added at
                            // index 3, before Text is rendered.
                            val lastOrderCardIndex = componentType.chatBotUIModels.lastOrNull {
                                it.identifier == "OrderCard"
                            }?.let {
                                componentType.chatBotUIModels.lastIndexOf(it)
                            }
                            // Insert an order lookup prompt right after the last order card
                            if (lastOrderCardIndex == index - 1) {
                                val lookupOtherOrders = chatBotUI.createNonComponentModel(
                                    chatBotUIModel = ChatBotUIModel(
                                        messageId = chatBotUIModel.messageId,
                                        component = null,
                                        null,
                                        delay = 0,
                                        message = if (orderCardCount > 2) "See More" else "Lookup Other Orders",
                                        messageType = CUIComponentType.RECEIVER.name,
                                        false,
                                        false,
                                        null,
                                        agentTyping = false,
                                        agentName = null,
                                        chatEnded = false,
                                        readReceipt = false,
                                        chatInputDisable = null,
                                        secureFormAck = false,
                                        false,
                                        passCodeType = null,
                                        identifier = "OrderCard"
                                    )
                                )
                                ChatUI.AddComponentToChatWindow(lookupOtherOrders)
                            }
                        }
                        // A component payload in the batch is taken as the end of OTP
                        // verification, so an InProgress state is moved to Success before the
                        // component is shown.
                        val isRendered = chatBotUIModel.component?.let { component ->
                            if (session.otpVerificationState.value == OtpVerificationState.InProgress) {
                                session.updateOtpState(state = OtpVerificationState.Success)
                            }
                            ChatUI.AddComponentToChatWindow(
                                chatBotUI.createComponentModel(
                                    chatBotUIModel = chatBotUIModel,
                                    component = component,
                                    viewMore = (chatBotUIModel.identifier != "OrderCard" || index <= 2)
                                )
                            )
                            true
                        } ?: false
                        // Only payloads without a component fall through to the message, survey,
                        // agent and OTP handling below.
                        if (!isRendered) {
                            when (chatBotUIModel.messageType) {
                                CUIComponentType.SENDER.name -> {
                                    val content = createCUIUserContentModel(
                                        session,
                                        chatBotUIModel.messageId,
                                        chatBotUIModel.message,
                                        chatBotUI.chatMessageSendCallback,
                                        chatBotUIModel.readReceipt
                                    )
                                    // Sender messages are updated rather than added, keyed by the
                                    // content's componentId. lastUpdated is set to the current
                                    // time on every update.
                                    ChatUI.UpdateComponentItem(
                                        CUIComponentModel(
                                            componentId = content.componentId,
                                            componentType = content.componentType,
                                            name = content.name,
                                            cuiContentModel = content.cuiContentModel,
                                            onClick = content.onClick,
                                            lastUpdated = System.currentTimeMillis(),
                                            isVisible = content.isVisible
                                        )
                                    )
                                }

                                else -> run {
                                    // A payload with formInputs opens the survey sheet instead of
                                    // adding a chat message. A missing survey type defaults to
                                    // "bot", and only the first survey button is used.
                                    val isRenderedSurvey = chatBotUIModel.surveyFormInput?.let { formInputList ->
                                        val title = chatBotUIModel.surveyTitle.orEmpty()
                                        val label = chatBotUIModel.surveyLabel.orEmpty()
                                        val subTitle = chatBotUIModel.surveySubLabel.orEmpty()
                                        val surveyType = chatBotUIModel.surveyType ?: "bot"
                                        val buttonModel = chatBotUIModel.surveyButton?.firstOrNull()
                                        surveyModelState.value = SurveyModel(title, label, subTitle, formInputList, surveyType, buttonModel)
                                        true
                                    } ?: false

                                    if (!isRenderedSurvey) {
                                        val isAgent = CUIComponentType.AGENT.name == chatBotUIModel.messageType
                                        val agentTypingHelper = chatBotUI.agentTypingHelper
                                        val message = chatBotUIModel.message
                                        if (isAgent) {
                                            when {
                                                (chatBotUIModel.agentTyping && !agentTypingHelper.value.isMessageOnScreen) || message.isNotEmpty() -> {
                                                    agentTypingHelper.value.StopAgentTyping()
                                                    ChatUI.AddComponentToChatWindow(chatBotUI.createNonComponentModel(chatBotUIModel))
                                                }

                                                (chatBotUIModel.agentTyping || message.isNotEmpty() || chatBotUIModel.chatEnded || (!chatBotUIModel.agentName.isNullOrEmpty())) -> {
                                                    if (!chatBotUIModel.agentTyping) {
                                                        ChatUI.AddComponentToChatWindow(chatBotUI.createNonComponentModel(chatBotUIModel))
                                                    }
                                                }

                                                else -> agentTypingHelper.value.StopAgentTyping()
                                            }
                                        } else {
                                            var isOtpRendered = false
                                            // passCodeType routes OTP steps. "Submit" opens the
                                            // OTP sheet with email, else phone, else an empty
                                            // contact. "Success" and "Failure" only change the OTP
                                            // state. None of them adds a chat message.
                                            when (chatBotUIModel.passCodeType) {
                                                "Submit" -> {
                                                    otpModelState.value = OtpVerificationModel(
                                                        descriptionText = message,
                                                        contactInfo = chatBotUIModel.email ?: chatBotUIModel.phone ?: ""
                                                    )
                                                    isOtpRendered = true
                                                }

                                                "Success" -> {
                                                    session.updateOtpState(state = OtpVerificationState.Success)
                                                    isOtpRendered = true
                                                }

                                                "Failure" -> {
                                                    // A missing error message becomes an empty string,
                                                    // which is also embedded in the analytics message
                                                    // after "otp_form_error:na:".
                                                    val failureMessage = chatBotUIModel.errorMessage.orEmpty()
                                                    session.updateOtpState(state = OtpVerificationState.Failure(failureMessage = failureMessage))
                                                    val otpErrorEvent = ChatEvent.ChatOrderFormFailure(
                                                        formType = "otp_form_error",
                                                        linkName = "otp_form_error:na:$failureMessage",
                                                        agentId = ChatUtils.sessionParams.agentSessionParams.agentId,
                                                        agentSkill = ChatUtils.sessionParams.agentSessionParams.agentSkill,
                                                        sessionType = ChatUtils.pendingRequest.chatType
                                                    )
                                                    ChatEventHelper.publishChatEvent(otpErrorEvent)
                                                    isOtpRendered = true
                                                }
                                            }
                                            // Any other bot message ends a pending OTP step as
                                            // Success and stops agent typing before it is shown.
                                            if (!isOtpRendered) {
                                                if (session.otpVerificationState.value == OtpVerificationState.InProgress) {
                                                    session.updateOtpState(state = OtpVerificationState.Success)
                                                }
                                                if (agentTypingHelper.value.isMessageOnScreen) {
                                                    agentTypingHelper.value.StopAgentTyping()
                                                }
                                                ChatUI.AddComponentToChatWindow(chatBotUI.createNonComponentModel(chatBotUIModel))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.Sender -> {
                    // A TEXT_SESSION_DISCONNECT request ends the session instead of showing a
                    // bubble.
                    if (componentType.chatMessageSendRequest.requestType == "TEXT_SESSION_DISCONNECT") {
                        chatBotUI.endChatSession()
                    } else {
                        ChatUI.AddComponentToChatWindow(
                            createCUIUserContentModel(
                                session,
                                componentType.chatMessageSendRequest.messageId,
                                componentType.chatMessageSendRequest.title,
                                chatBotUI.chatMessageSendCallback
                            )
                        )
                    }
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.WebView -> {
                    ChatUI.PostWebView(CUIWebViewModel { ChatBotUIInitiate1_4_3(componentType)() })
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.BackPress -> {
                    ChatUI.MinimizeChatWindow()
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.Loading -> {
                    if (componentType.showLoading) {
                        ChatUI.AddComponentToChatWindow(
                            CUIComponentModel(
                                componentType = CUIComponentType.RECEIVER,
                                name = "LOADING",
                                cuiContentModel = CUIContentModel(content = chatLoadingComposable)
                            )
                        )
                        ChatUI.StartLoadingAnimation()
                    } else {
                        // Only a trailing LOADING item is removed. If another component was added
                        // after it, the indicator stays.
                        ChatUI.lastComponent()?.let {
                            if ("LOADING" == it.name) {
                                ChatUI.RemoveComponentFromChatWindow(it)
                                ChatUI.StopLoadingAnimation()
                            }
                        }
                    }
                    session.resetComponentType()
                }

                is ChatBotSession.ComponentType.ReadSenderMessage -> {
                    ChatUI.findComponentById(componentType.messageId)?.let { componentModel ->
                        val updatedModel = componentModel.cuiContentModel?.let {
                            CUIContentModel(
                                modifier = it.modifier,
                                feedback = it.feedback,
                                avatar = it.avatar,
                                anchorAsLastReceived = it.anchorAsLastReceived,
                                excludeFromUnseenList = it.excludeFromUnseenList,
                                state = it.state,
                                header = it.header,
                                footer = { ChatBotUIInitiate1_4_4_1(componentType)() },
                                content = it.content,
                                errorCUIContentModel = it.errorCUIContentModel
                            )
                        }
                        ChatUI.UpdateComponentItem(
                            CUIComponentModel(
                                componentId = componentType.messageId,
                                componentType = CUIComponentType.SENDER,
                                cuiContentModel = updatedModel
                            )
                        )
                    }
                }

                is ChatBotSession.ComponentType.UpdateComponentVisibility -> {
                    ChatUI.UpdateComponentStateVisibility(componentType.messageId)
                }

                is ChatBotSession.ComponentType.Uninitialized -> Unit
            }
            // These flags are one-shot requests. Each is cleared after it is acted on so the
            // action runs once per set.
            if (chatBotUI.sessionActive.value) {
                ChatUI.PostErrorSnackBar(CUIErrorSnackBarModel())
                chatBotUI.sessionActive.value = false
            }
            if (chatBotUI.chatVisible.value) {
                ChatUI.HideErrorSnackBar()
                chatBotUI.chatVisible.value = false
            }
            if (chatBotUI.formVisible.value) {
                // endChatSession is called with false here, unlike the disconnect path, which uses
                // the default.
                chatBotUI.endChatSession(false)
                chatBotUI.formVisible.value = false
            }
            // Back is intercepted only while the chat window is open (it minimizes it). When
            // minimized the handler is disabled and back goes elsewhere.
            val isBackEnabled = ChatUI.isChatOpen
            BackHandler(enabled = isBackEnabled, onBack = { session.updateComponentState(ChatBotSession.ComponentType.BackPress) })

            val otpInput = otpModelState.value
            if (otpInput != null) {
                // A fresh model is built from the stored values on each recomposition while the
                // sheet is shown.
                val otpModel = OtpVerificationModel(
                    descriptionText = otpInput.descriptionText,
                    contactInfo = otpInput.contactInfo,
                )
                OtpVerificationBottomSheet(
                    otpVerificationModel = otpModel,
                    chatSendRequest = chatBotUI.chatMessageSendCallback,
                    onDismiss = ChatBotUIInitiate1_6_1_1(
                        session,
                        chatBotUI,
                        otpModelState
                    )
                )
                // The start event is published only on the transition from Uninitialized to
                // InProgress, so recomposing with the sheet open does not repeat it.
                if (session.otpVerificationState.value == OtpVerificationState.Uninitialized) {
                    session.updateOtpState(state = OtpVerificationState.InProgress)
                    val otpStartEvent = ChatEvent.ChatOrderFormStart(
                        formType = "chat_order_status_otp",
                        linkName = "chat_order_status_otp_start",
                        agentId = ChatUtils.sessionParams.agentSessionParams.agentId,
                        agentSkill = ChatUtils.sessionParams.agentSessionParams.agentSkill,
                        sessionType = ChatUtils.pendingRequest.chatType
                    )
                    ChatEventHelper.publishChatEvent(otpStartEvent)
                }
            }
            // Set by the survey submit handler. It is read below to post the survey card once and
            // then close the sheet.
            val surveySubmitted = remember { mutableStateOf(false) }
            val survey = surveyModelState.value
            if (survey != null) {
                // The open and initiated events below are published on every recomposition while
                // the survey model is set.
                ChatUtils.sessionParams.hasSurveyInitiated = true
                SurveyBottomSheet(
                    surveyModel = survey,
                    onDismiss = { surveyModelState.value = null },
                    onSubmit = { ChatBotUIInitiate1_7_1(survey, chatBotUI, surveySubmitted)(it.toMutableMap()) }
                )
                ChatEventHelper.publishChatEvent(ChatEvent.ChatSurveyOpen)
                val analyticParams = ChatBot.buildAnalyticsParams()
                ChatEventHelper.publishChatEvent(
                    ChatEvent.ChatDevlyticsEvent(
                        eventName = "chat_survey_initiated",
                        eventType = "info",
                        eventAttributes = analyticParams
                    )
                )
            }
            if (surveySubmitted.value) {
                ChatUI.AddComponentToChatWindow(
                    CUIComponentModel(
                        componentId = System.currentTimeMillis(),
                        componentType = CUIComponentType.SENDER,
                        cuiContentModel = CUIContentModel(
                            content = { surveyCardComposable() }
                        )
                    )
                )
                // Clearing the model hides the sheet, and resetting the flag keeps the card from
                // being added again.
                surveyModelState.value = null
                surveySubmitted.value = false
            }
            // A launched deep link is handled as a back press once, then the flag is cleared.
            if (chatBotUI.deepLinkLaunched.value) {
                ChatUI.MinimizeChatWindow()
                chatBotUI.deepLinkLaunched.value = false
            }
        }
    }

}
