/*
 * Resolves feature flags for this install. Developer switches stored in the private dev_controls
 * preferences take precedence over the remote values.
 */
package com.zenmetix.android.core.debug

import android.content.Context
import android.content.SharedPreferences
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.remoteconfig.model.BuyItAgainConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The remote configuration as this install sees it: the developer switches kept in preferences,
 * and the remote flags, which a switch of the same name overrides.
 */
@Singleton
class LocalRemoteConfigImpl @Inject constructor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE)

    /**
     * An unset switch reads as false.
     */
    fun isEnabled(switch: SwitchDevControl): Boolean = preferences.getBoolean(switch.name, false)

    /**
     * contains tells an unset key apart from one stored as false, so a switch saved as off still
     * overrides a remote true.
     */
    fun getBoolean(key: String): Boolean =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else BCPInterface.getInstance().getBoolean(key)

    /** Which audiences see Buy It Again: the remote "buyItAgainConfig". */
    fun getBuyItAgainConfig(): BuyItAgainConfig = LowesRemoteConfig.instance.buyItAgainConfig
}
