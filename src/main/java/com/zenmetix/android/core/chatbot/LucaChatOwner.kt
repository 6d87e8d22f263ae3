package com.zenmetix.android.core.chatbot

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.core.R
import com.zenmetix.android.core.analytics.CoreDeviceManager
import com.zenmetix.android.core.helper.StoreData
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.sdk.util.DeviceManager
import com.zenmetix.liftoff.chatbot.ChatOwner
import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.model.ui.MinimizedContainerConfigs
import com.zenmetix.liftoff.chatbot.payload.request.StoreDetails
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails

interface LucaChatOwner : ChatOwner {
    override val chatDeviceId: String get() {
        return CoreDeviceManager.getDeviceId()
    }

    override fun getChatBadgeCount(allowCachedResponse: Boolean): Int? {
        return LucaChatManager.getChatBadgeCount(allowCachedResponse)
    }

    override fun isChatPageEnabled(): Boolean {
        return LucaChatManager.isChatPageEnabled(chatPageName)
    }

    override val chatEnvironment: ChatEnvironment get() {
        return LucaChatManager.getChatEnvironment()
    }

    /**
     * Store id comes from CoreRemoteUtils.storeId rather than storeData, so the two sources can
     * disagree.
     */
    override val chatStoreInfo: StoreDetails get() {
        val storeData: StoreData = CoreRemoteUtils.storeData
        return StoreDetails(
            storeData.city,
            CoreRemoteUtils.storeNumber,
            storeData.name,
            storeData.state,
            storeData.zipCode
        )
    }

    override val chatUserDetails: UserDetails get() {
        return LucaChatManager.getUserDetails()
    }

    override fun getGaugeSessionId(): String {
        // An empty string stands in for a missing session id, so callers never receive null.
        return GaugeAnalyticsManager.gaugeSessionId ?: ""
    }

    override fun getIdentityId(): String {
        // The cast to the nullable type yields null only for a null repository; a repository of
        // another class throws ClassCastException instead of falling back to the empty string.
        return (CoreRemoteUtils.identityRepository as IdentityRepositoryImpl?)?.identityId() ?: ""
    }

    override fun getIdentityToken(): String {
        return (CoreRemoteUtils.identityRepository as IdentityRepositoryImpl?)?.identityToken() ?: ""
    }

    override val minimizedContainerConfig: MinimizedContainerConfigs get() {
        // Fixed values are passed for every chat page.
        return MinimizedContainerConfigs(16, 72)
    }

    override fun getAppClientId(): String {
        return CoreRemoteUtils.getAppClientId()
    }

    // ChatOwner's members that the owner activities leave to this interface
    override val appVersion: String get() = DeviceManager.getApplicationVersion().orEmpty()
    override val userAgent: String get() = System.getProperty("http.agent").orEmpty()
    override val identityAccessToken: String get() = getIdentityToken()
    override val identityRefreshToken: String get() = getIdentityId()
    override val dbid: String get() = CoreRemoteUtils.identityRepository?.getUserId().orEmpty()
    override fun getChatAvatarIdentifier(isChatEnabledForOwner: Boolean): Int? =
        if (isChatEnabledForOwner) R.drawable.ic_leo_face_colored_secondary else null
}
