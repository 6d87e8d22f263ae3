/*
 * Looks a feature up by name in the shared remote configuration and wraps its JSON config.
 */
package com.zenmetix.android.core.utils

import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.liftoff.baymax.domain.UserContext

/** The app's feature flags: each is an entry of the remote configuration holding its JSON config. */
object BaymaxUtils {

    class Feature(val name: String, val configJson: String?)

    /**
     * Null when the configuration has no entry of that name, as before the first fetch.
     */
    fun getFeature(name: String, userContext: UserContext): Feature? =
        LowesRemoteConfig.instance.getJson(name)?.let { Feature(name, it) }
}
