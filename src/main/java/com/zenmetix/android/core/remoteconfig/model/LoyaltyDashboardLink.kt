package com.zenmetix.android.core.remoteconfig.model

/** Where the loyalty dashboard's web page and its FAQs sit (the page under the environment's base URL). */
data class LoyaltyDashboardLink(val path: String = "mylowes/rewards", val frequentlyAskedQuestionsUrl: String = "https://www.example.com/l/about/mylowes-rewards-faq")
