package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Defaults let a bare ChatMessageRequest() form a text greeting with requestMessage "Hello";
 * extendedAttributes and siteSections are var so callers can replace them after construction.
 */
@JsonClass(generateAdapter = true)
data class ChatMessageRequest(
    val header: Header = Header(),
    val chatManagement: ChatManagement? = null,
    val directive: Any? = null,
    val requestMessage: String = "Hello",
    val requestType: String = "TEXT_SESSION_GREETING",
    val storeDetails: StoreDetails? = null,
    val uiData: ChatUIData? = null,
    var extendedAttributes: List<ExtendedAttribute>? = null,
    val attachments: List<Any> = listOf(),
    val pageType: String = "",
    val chatType: String = "bot",
    var siteSections: List<String> = listOf("Android"),
    val dbid: String = "",
    val userDetails: UserDetails = UserDetails(),
) {
}
