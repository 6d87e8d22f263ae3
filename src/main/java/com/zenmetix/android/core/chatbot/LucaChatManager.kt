/*
 * Gathers what the chat library needs from the app: the badge count, a per-page switch, the
 * environment and the user identity. All logic sits in the companion and reads ChatUtils and
 * CoreRemoteUtils state at call time, so the injected instance carries no state.
 */
package com.zenmetix.android.core.chatbot

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.MobileEnvironment
import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The chat assistant's manager that every activity holds (RootActivity); the chat owners read the
 * chat's environment, user, page switch and unread count through its companion.
 */
@Singleton
class LucaChatManager @Inject constructor() {
    companion object {
        /** Messages of the running chat not yet seen; null while no chat has started. */
        fun getChatBadgeCount(allowCachedResponse: Boolean): Int? =
            if (ChatUtils.isSessionActive || allowCachedResponse) ChatUtils.chatBotSession.unreadIds.size else null

        /**
         * Any non-blank page name enables the chat there. An empty or whitespace-only name
         * disables it.
         */
        fun isChatPageEnabled(pageName: String): Boolean = pageName.isNotBlank()

        /** The chat service of the app's environment: production's, else the stage service. */
        fun getChatEnvironment(): ChatEnvironment =
            if (CoreRemoteUtils.environment == MobileEnvironment.PRODUCTION) ChatEnvironment.PROD else ChatEnvironment.STAGE

        /** The signed-in or guest identity, as the chat greets and routes the user. */
        fun getUserDetails(): UserDetails {
            val identity = CoreRemoteUtils.identityRepository
            // A missing identity repository counts as a guest with a null identityId.
            val registered = identity?.isIdentityUserLoggedIn() == true
            return UserDetails(isRegistered = registered, custType = if (registered) "registered" else "guest", identityId = identity?.identityId())
        }
    }
}
