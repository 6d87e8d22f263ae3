package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass
import com.zenmetix.componenthub.Component

/** One question of a survey: its kind ([type]), text, length limits, choices or a server component. */
@JsonClass(generateAdapter = false)
data class SurveyFormInput(
    val id: String?,
    val type: String?,
    val field: String? = null,
    val label: String? = null,
    val maxChar: Int? = null,
    val minChar: Int? = null,
    val subLabel: String? = null,
    val options: List<Any?>? = null,
    val component: Component? = null,
)
