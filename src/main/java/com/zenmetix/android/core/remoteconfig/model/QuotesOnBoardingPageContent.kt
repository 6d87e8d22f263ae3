package com.zenmetix.android.core.remoteconfig.model

import com.squareup.moshi.Json

/** The remote content of the quotes onboarding ("how it works") flyout. */
data class QuotesOnBoardingPageContent(
    @Json(name = "title") val title: String = "",
    @Json(name = "steps") val steps: List<String> = emptyList(),
    @Json(name = "faqUrl") val faqUrl: String = ""
)
