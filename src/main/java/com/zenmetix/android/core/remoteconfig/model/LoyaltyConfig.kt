package com.zenmetix.android.core.remoteconfig.model

/** The loyalty screens' web pages, under the environment's base URL: the rewards history and the negative reward's page. */
data class LoyaltyConfig(val rewardsHistoryPath: String = "mylowes/rewards/history", val negativeRewardUrl: String = "mylowes/rewards/negative")
