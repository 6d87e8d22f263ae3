package com.zenmetix.liftoff.chatbot.analytics

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChatEventHelper {
    var isChatOpen: Boolean = false
    var isChatMinimized: Boolean = false
    private val chatEventsMutable = MutableLiveData<ChatEvent>(ChatEvent.ChatInactiveEvent)

    val chatEvents: MutableLiveData<ChatEvent> = chatEventsMutable

    fun publishChatEvent(chatEvent: ChatEvent) {
        // Setting LiveData.value is only allowed on the main thread; launching on Dispatchers.Main
        // lets callers publish from any thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Only the latest value is kept, so rapid publishes may be missed by observers.
            chatEventsMutable.value = chatEvent
        }
    }
}
