package com.zenmetix.liftoff.chatbot.model.session

import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.squareup.moshi.JsonClass

/**
 * ChatLaunchParams - Chat launch parameters.
 *
 * @property launchSiteSection List of site sections
 * @property launchExtendedAttributes Extended attributes
 * @property launchAbTestVersion AB test version set at launch (default: "control")
 */
@JsonClass(generateAdapter = true)
data class ChatLaunchParams(
    val launchSiteSection: List<String>? = null,
    val launchExtendedAttributes: List<ExtendedAttribute>? = null,
    val launchAbTestVersion: String = "control"
)
