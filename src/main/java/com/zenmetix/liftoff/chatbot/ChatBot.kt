package com.zenmetix.liftoff.chatbot

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.ComponentActivity

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.model.session.ChatAgentSessionParams
import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.model.session.ChatLaunchParams
import com.zenmetix.liftoff.chatbot.model.session.ChatSessionParams
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import com.zenmetix.liftoff.chatbot.util.ChatUtils

import okhttp3.Interceptor

object ChatBot : Application.ActivityLifecycleCallbacks {
    internal val managersByActivity = LinkedHashMap<Activity, ChatBotManager>()
    private var lifecycleCallbackRegistered = false
    internal var launched = false

    fun launchChat(
        owner: ComponentActivity,
        isLeoTwoSession: Boolean = false,
        skipExpand: Boolean = false,
        launchParams: ChatLaunchParams
    ) {
        // Activities that are not ChatOwner are ignored without any error.
        val chatOwner = owner as? ChatOwner ?: return

        // The A/B variant is recorded before the enabled check, so it is stored even when chat is
        // disabled for this owner.
        ChatUtils.chatBotSession.abTestVariant = launchParams.launchAbTestVersion

        if (!chatOwner.isChatEnabledForOwner) return

        // The lifecycle callbacks are registered once per process; onActivityResumed clears the
        // flag when it unregisters.
        if (!lifecycleCallbackRegistered) {
            (owner.applicationContext as Application).registerActivityLifecycleCallbacks(this)
            lifecycleCallbackRegistered = true
        }

        // Without a chat token from the host there is no session to join.
        val chatToken = chatOwner.lucaChatToken ?: return

        // Only the first launch builds full session params. Later launches refresh the user,
        // store, identity and page fields but keep the token, client and environment.
        if (!launched) {
            ChatUtils.appContext = owner.applicationContext
            ChatUtils.reset()
            ChatUtils.sessionParams = ChatSessionParams(
                chatEnvironment = chatOwner.chatEnvironment,
                chatToken = chatToken,
                chatLaunchParams = launchParams,
                agentSessionParams = ChatAgentSessionParams(),
                dbid = chatOwner.dbid,
                userDetails = chatOwner.chatUserDetails,
                storeDetails = chatOwner.chatStoreInfo,
                okhttpClient = if (chatOwner.chatEnvironment == ChatEnvironment.STAGE) {
                    // In STAGE every chat request gets a "region: east" header on a derived
                    // client; the owner's client is not modified.
                    chatOwner.okHttpClient.newBuilder()
                        .addInterceptor(
                            Interceptor { chain ->
                                chain.proceed(
                                    chain.request().newBuilder().header("region", "east").build()
                                )
                            }
                        ).build()
                } else chatOwner.okHttpClient,
                userAgent = chatOwner.userAgent,
                identityAccessToken = chatOwner.identityAccessToken,
                identityRefreshToken = chatOwner.identityRefreshToken,
                pageName = chatOwner.chatPageName,
                deviceType = if ((owner.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "mobile",
                screenResolution = (owner.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.let {
                    // Real display size including system bars, formatted as width*height, e.g.
                    // "1080*2400".
                    val point = Point()
                    it.getRealSize(point)
                    return@let "${point.x}*${point.y}"
                },
                appVersion = chatOwner.appVersion,
                isLeoTwoSession = isLeoTwoSession,
                hasSurveyInitiated = false
            )
        } else {
            ChatUtils.sessionParams.userDetails = chatOwner.chatUserDetails
            ChatUtils.sessionParams.storeDetails = chatOwner.chatStoreInfo
            ChatUtils.sessionParams.identityAccessToken = chatOwner.identityAccessToken
            ChatUtils.sessionParams.identityRefreshToken = chatOwner.identityRefreshToken
            ChatUtils.sessionParams.pageName = chatOwner.chatPageName
        }

        // One manager per activity. A new activity gets its own UI and connection, while an
        // existing one is only made visible.
        if (managersByActivity[owner] == null) {
            val manager = ChatBotManager(owner, false)
            managersByActivity[owner] = manager

            manager.chatBotUI.initiateChatBotUI(chatOwner.minimizedContainerConfig)

            if (manager.mockResponse) {
                manager.chatDataSource.loadSampleResponse("hello")
            } else {
                manager.chatDataSource.makeConnectionToWSS()
            }

            // The loading state is shown only for the very first launch, not when an activity
            // joins an ongoing session.
            if (!launched) {
                ChatUtils.chatBotSession.componentState.value =
                    ChatBotSession.ComponentType.Loading(showLoading = true)
            }
        } else if (!skipExpand) {
            managersByActivity[owner]?.chatBotUI?.apply {
                chatVisible.value = true
            }
        }

        // The start events are published once per open chat, guarded by isChatOpen, so relaunches
        // on resume do not repeat them.
        if (!ChatEventHelper.isChatOpen) {
            ChatEventHelper.isChatOpen = true
            ChatEventHelper.publishChatEvent(
                ChatEvent.ChatAcceptedEvent(conversationId = chatToken.lucaSessionId)
            )

            ChatEventHelper.publishChatEvent(
                ChatEvent.ChatDevlyticsEvent(
                    eventName = "chat_start",
                    eventType = "info",
                    eventAttributes = mapOf(
                        "leoVersion" to if (ChatUtils.sessionParams.isLeoTwoSession) "2" else "1",
                        "lucaSessionId" to ChatUtils.sessionParams.chatToken.lucaSessionId,
                        "userType" to (ChatUtils.sessionParams.userDetails.custType ?: "guest"),
                        "sessionType" to ChatUtils.pendingRequest.chatType
                    )
                )
            )
        }
        // Set last, so every check above sees whether a session existed before this call.
        launched = true
    }

    /** Common attributes of the chat's diagnostic events: session, chat version, page and user type. */
    fun buildAnalyticsParams(): MutableMap<String, String> = mutableMapOf(
        "lucaSessionId" to ChatUtils.sessionParams.chatToken.lucaSessionId,
        "leoVersion" to if (ChatUtils.sessionParams.isLeoTwoSession) "2" else "1",
        "pageName" to ChatUtils.sessionParams.pageName,
        "userType" to (ChatUtils.sessionParams.userDetails.custType ?: "guest")
    )

    // Called by the chat UI once it has been attached to the activity
    fun registerChatBotManager(activity: ComponentActivity, botManager: ChatBotManager) {
        managersByActivity[activity] = botManager
    }

    fun expandChat(
        owner: ComponentActivity
    ) {
        // No effect before the first launch or for activities without a manager.
        if (launched) {
            managersByActivity[owner]?.chatBotUI?.apply {
                formVisible.value = true
            }
        }
    }

    fun closeChat() {
        ChatEventHelper.publishChatEvent(ChatEvent.ChatCloseEvent)
        ChatEventHelper.publishChatEvent(
            ChatEvent.ChatDevlyticsEvent(
                eventName = "chat_close",
                eventType = "info",
                eventAttributes = mapOf(
                    "description" to "Chat close initiated by user"
                )
            )
        )
    }

    fun updateUserDetails(userDetails: UserDetails) {
        // The params object is replaced with a copy rather than mutated; code holding the old
        // instance keeps the old user details.
        ChatUtils.sessionParams = ChatUtils.sessionParams.copy(userDetails = userDetails)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // Stop checking for activity events if there is no session
        if (!launched && lifecycleCallbackRegistered) {
            lifecycleCallbackRegistered = false
            (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
            return
        }

        if (activity is ChatOwner) {
            (activity as? ComponentActivity)?.apply {
                // A resumed ChatOwner rejoins the session with skipExpand so the chat is not
                // forced open, reusing the stored A/B variant.
                if (launched) launchChat(
                    this,
                    skipExpand = true,
                    launchParams = ChatLaunchParams(launchAbTestVersion = ChatUtils.chatBotSession.abTestVariant)
                )
                else managersByActivity.remove(this)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ChatOwner) {
            // Drops the map's strong reference so a destroyed activity and its manager are not
            // retained.
            managersByActivity.remove(activity)
        }
    }
}
