package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.model.session.ChatToken
import com.zenmetix.liftoff.chatbot.model.ui.MinimizedContainerConfigs
import com.zenmetix.liftoff.chatbot.payload.request.StoreDetails
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import okhttp3.OkHttpClient

/**
 * Host-side contract supplying identity, environment, user and store details and the HTTP client
 * the chat uses.
 */
interface ChatOwner {

  val appVersion: String
  val userAgent: String // user-agent String
  // ChatEnvironment
  val chatEnvironment: ChatEnvironment
  val isChatEnabledForOwner: Boolean
  val chatUserDetails: UserDetails
  val chatStoreInfo: StoreDetails
  val identityAccessToken: String
  val identityRefreshToken: String
  /**
   * Null when the host has no chat token.
   */
  val lucaChatToken: ChatToken?
  val dbid: String
  /**
   * Returns null when no avatar applies for the given enablement flag.
   */
  fun getChatAvatarIdentifier(isChatEnabledForOwner: Boolean):Int?
  // OkHttpclient for making http calls
  val okHttpClient: OkHttpClient
  val chatPageName : String
  val minimizedContainerConfig: MinimizedContainerConfigs?
  // The other SDK version's members (LucaChatOwner); the device id under the chat's own name, as
  // getDeviceId(): String would clash with Context.getDeviceId(): Int on the owner activity.
  val chatDeviceId: String
  fun getChatBadgeCount(allowCachedResponse: Boolean): Int?
  fun isChatPageEnabled(): Boolean
  fun getGaugeSessionId(): String
  fun getIdentityId(): String
  fun getIdentityToken(): String
  fun getAppClientId(): String

}
