package com.zenmetix.android.core.remoteconfig

/**
 * The business-controlled (remote) configuration: feature flags and values the server sets.
 */
interface BCPInterface {

    fun getBoolean(key: String): Boolean

    fun isFeatureEnabled(key: String): Boolean

    /** The message of the banner that offers a pro user's DIY account link. */
    fun getCrossShopperMessage(): String

    companion object {
        @JvmStatic
        fun getInstance(): BCPInterface = LowesRemoteConfig.instance
    }
}
