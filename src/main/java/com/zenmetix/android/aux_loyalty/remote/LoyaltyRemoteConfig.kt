/*
 * Gives loyalty code one Gson instance and the injected developer switches.
 */
package com.zenmetix.android.aux_loyalty.remote

import com.google.gson.Gson
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import javax.inject.Inject

/** The loyalty screens' configuration helpers: the converter for their JSON feature configs, the developer switches. */
class LoyaltyRemoteConfig @Inject constructor(val devControls: LocalRemoteConfigImpl) {

    /**
     * One converter per instance, reused for every parse.
     */
    val jsonConverter: Gson = Gson()
}
