package com.zenmetix.liftoff.chatbot

import android.content.Intent
import kotlinx.coroutines.delay

/**
 * Waits one second before launching, then marks the deep link as launched before starting the
 * activity.
 */
internal suspend fun ChatBotUI.handleScopedDeeplink(intent: Intent) {
    delay(1000)
    deepLinkLaunched.value = true
    activity.startActivity(intent)
}
