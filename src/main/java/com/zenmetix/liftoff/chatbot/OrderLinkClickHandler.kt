package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatbot.util.DeepLinkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderLinkClickHandler(
    private val buttonText: MutableState<String>,
    private val iconRes: MutableState<Int>,
    private val model: ChatBotUIModel,
    private val chatBotUI: ChatBotUI
) : () -> Unit {
    override fun invoke() {
        // The button toggles on its own label: the first press with "See More" relabels it and
        // changes the icon, and later presses open the orders page.
        if (buttonText.value == "See More") {
            val ChatDisplayEvent = ChatEvent.ChatOrderFormLinkClick(
                "luca:order_status:bot_link:na:lookup_other_orders",
                chatLanguage = ChatUtils.languageTag,
                conversationId = ChatUtils.sessionParams.chatToken.lucaSessionId
            )
            ChatEventHelper.publishChatEvent(ChatDisplayEvent)
            buttonText.value = "Lookup Other Orders"
            iconRes.value = R.drawable.lookup_other_orders
            // Setting componentEvent asks the session to change visibility of the component for
            // this message id.
            ChatUtils.chatBotSession.componentState.value =
                ChatBotSession.ComponentType.UpdateComponentVisibility(model.messageId)
        } else {
            val ordersUrl = "https://www.shop.example/myaccount/orders"
            val parsedUri = Uri.parse(ordersUrl)
            val intent = Intent(Intent.ACTION_VIEW, parsedUri)

            // Links this activity can handle are routed in-app at once; any other link is opened
            // through the session after a one-second delay.
            if (DeepLinkUtils.isScopedDeepLink(chatBotUI.activity, intent)) {
                CoroutineScope(Dispatchers.Main).launch {
                    chatBotUI.handleScopedDeeplink(intent)
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    DelayedLinkSession(parsedUri).run()
                }
            }
        }
    }
}
