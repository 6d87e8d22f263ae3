package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds PagesVisitedJsonAdapter for this class; both fields are required.
 */
@JsonClass(generateAdapter = true)
public data class PagesVisited(val pageName: String, val url: String)
