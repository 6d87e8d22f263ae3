package com.zenmetix.liftoff.chatbot

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ViewComponent
import com.zenmetix.componenthub.ViewComponentFactory
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.composables.DefaultCUIComponentItem
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.bottomPadding
import com.zenmetix.liftoff.chatbot.ui.theme.colorBackgroundMist
import com.zenmetix.liftoff.chatbot.ui.theme.messageEndPadding
import com.zenmetix.liftoff.chatbot.ui.theme.topPadding
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatbot.util.DeepLinkUtils
import com.zenmetix.liftoff.chatui.model.CUIComponentType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders a bot message: optional text first, then the component view wired to send messages and
 * follow links.
 */
class ChatBotUIComponentContent(
    private val uiModel: ChatBotUIModel,
    private val component: Component,
    private val chatBotUI: ChatBotUI
) {
    @Composable
    operator fun invoke(componentVisibility: MutableState<Boolean>) {
        Box(modifier = Modifier.padding(top = topPadding, bottom = bottomPadding)) {
            Column {
//                show the message text
                if (uiModel.message.isNotEmpty()) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .padding(end = messageEndPadding)) {
                        DefaultCUIComponentItem(
                            modifier = Modifier.align(Alignment.CenterStart),
                            text = uiModel.message,
                            backgroundColor = colorBackgroundMist,
                            isHtml = uiModel.isHTML,
                            onLinkClick = OpenLinkHandler(chatBotUI)
                        )
                    }
                }
//                build the component view
                val actionHandler = ChatBotUI.ChatActionHandler(
                    chatMessageSendRequest = ViewComponentSendAction(chatBotUI, componentVisibility),
                    deeplinkAction = { deepLink ->
                        try {
                            val linkUri = Uri.parse(deepLink)
                            val linkIntent = Intent(Intent.ACTION_VIEW, linkUri)
                            // Analytics are published before the link is opened, so the event
                            // fires even if no activity can handle it; the "/pd" check ignores
                            // case, the "store/direction" check below does not.
                            if(deepLink.contains("/pd", true)) {
                                ChatEventHelper.publishChatEvent(ChatEvent.ChatClickThroughToPDPEvent)
                            } else {
                                ChatEventHelper.publishChatEvent(ChatEvent.ChatExternalClickThroughEvent)
                            }
                            // Direction links open a maps address built from the lat and long
                            // query parameters; if either is missing, the literal text "null" goes
                            // into the address.
                            if (deepLink.contains("store/direction")) {
                                val latString = linkUri.getQueryParameter("lat")
                                val longString = linkUri.getQueryParameter("long")
                                // The query values are taken to be wrapped in one character at
                                // each end, which is stripped; a value shorter than two characters
                                // makes substring throw, which the catch below does not handle.
                                val lat = latString?.substring(1, latString.length-1)
                                val long = longString?.substring(1, longString.length-1)
                                val uri = Uri.parse("http://maps.google.com/maps?daddr=${lat},${long}")
                                val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                                chatBotUI.activity.startActivity(mapIntent)
                            } else if (DeepLinkUtils.isScopedDeepLink(chatBotUI.activity, linkIntent)) {
                                CoroutineScope(Dispatchers.Main).launch { chatBotUI.handleScopedDeeplink(linkIntent) }
                            }else  if(deepLink.contains("dial", ignoreCase = true)){
                                val linkIntent = Intent(Intent.ACTION_DIAL)
                                // Everything after the last '=' is used as the number, so a link
                                // such as "dial?number=123" dials 123; with no '=' the whole link
                                // is used.
                                linkIntent.data = Uri.parse("tel:" + deepLink.takeLastWhile { it != '=' })
                                chatBotUI.activity.startActivity(linkIntent)
                            } else {
                                // Links that match no handler are sent back to the bot as a chat
                                // message after a one-second delay on the main thread; this scope
                                // is not tied to any lifecycle, so the send still happens if the
                                // screen goes away.
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(1000)
                                    ChatUtils.chatBotSession.sendMessage(deepLink)
                                }
                            }
                        } catch (e: ActivityNotFoundException) {
                            // no activity can handle the link
                        }
                    }
                )
                // The factory is called on every recomposition, so a new view component is built
                // each time.
                val componentHubUseCase =
                    ComponentHubUseCase(
                        component,
                        actionHandler
                    )
                val view: ViewComponent = ViewComponentFactory.createViewComponent(
                    componentHubUseCase.component,
                    componentHubUseCase.actionHandler
                )
                // Ephemeral messages are shown or hidden by the shared visibility flag with
                // animation; all other types are hosted as a classic view.
                if (uiModel.messageType == CUIComponentType.EPHEMERAL.name) {
                    AnimatedVisibility(
                        visible = componentVisibility.value
                    ) {
                        ViewComponentVisibilityComposable(uiModel, chatBotUI, view)(this)
                    }
                } else {
                    AndroidView(
                        factory = ViewComponentInflater(chatBotUI, view),
                        update = { it.visibility = if (componentVisibility.value) android.view.View.VISIBLE else android.view.View.GONE },
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }
        }
    }
}
