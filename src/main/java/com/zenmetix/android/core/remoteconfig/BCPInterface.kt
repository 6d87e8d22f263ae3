/*
 * Declares how callers read the remote configuration. getInstance hands every caller the single
 * shared LowesRemoteConfig, so all of them see the same fetched values.
 */
package com.zenmetix.android.core.remoteconfig

import com.zenmetix.android.core.remoteconfig.model.QuotesOnBoardingPageContent

/**
 * The business-controlled (remote) configuration: feature flags and values the server sets.
 */
interface BCPInterface {

    fun getBoolean(key: String): Boolean

    /**
     * This is a separate entry point from getBoolean. The shown implementation answers both from
     * the same key.
     */
    fun isFeatureEnabled(key: String): Boolean

    /** The message of the banner that offers a pro user's DIY account link. */
    fun getCrossShopperMessage(): String

    /** The content of the quotes onboarding flyout. */
    fun getQuotesOnBoardingPageContent(): QuotesOnBoardingPageContent

    companion object {
        /**
         * Lets Java callers write BCPInterface.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): BCPInterface = LowesRemoteConfig.instance
    }
}
