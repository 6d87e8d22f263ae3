package com.zenmetix.android.core.remoteconfig

/**
 * The business-controlled (remote) configuration: feature flags and values the server sets.
 */
interface BCPInterface {

    fun getBoolean(key: String): Boolean

    fun isFeatureEnabled(key: String): Boolean

    companion object {
        @JvmStatic
        fun getInstance(): BCPInterface = LowesRemoteConfig.instance
    }
}
