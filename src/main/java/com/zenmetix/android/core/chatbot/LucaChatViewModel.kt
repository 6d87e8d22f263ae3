/*
 * Supplies the chat with an HTTP client and a session token. Both live in the companion, so every
 * instance and every holder shares them.
 */
package com.zenmetix.android.core.chatbot

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.liftoff.chatbot.ChatBot
import com.zenmetix.liftoff.chatbot.model.session.ChatToken
import java.util.UUID
import javax.inject.Inject
import okhttp3.OkHttpClient

/** The chat owners' source of the chat token and of the HTTP client the chat uses. */
class LucaChatViewModel @Inject constructor() {
    val chatTokenHolder = ChatTokenHolder()

    fun provideOkHttpClient(): OkHttpClient = client

    /** The running chat's session: its id, under the user's identity token (a guest's when none); a new chat takes a new one. */
    class ChatTokenHolder {
        /**
         * The cached token is reused only while ChatBot.launched is true. Otherwise a new one is
         * built with a fresh random id and cached, with a guest prefix standing in for a missing
         * identity token.
         */
        fun getToken(): ChatToken = token?.takeIf { ChatBot.launched } ?: ChatToken(
            CoreRemoteUtils.identityRepository?.identityToken() ?: "guest-" + UUID.randomUUID(), UUID.randomUUID().toString()
        ).also { token = it }
    }

    companion object {
        private val client = OkHttpClient()
        private var token: ChatToken? = null
    }
}
