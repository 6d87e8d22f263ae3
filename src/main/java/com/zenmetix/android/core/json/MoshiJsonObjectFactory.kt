/*
 * Looks up an adapter for the class on the shared CoreRemoteUtils Moshi on each call; the
 * unchecked cast only fits the adapter's generic signature.
 */
package com.zenmetix.android.core.json

import com.zenmetix.android.core.remote.CoreRemoteUtils
import javax.inject.Inject

/**
 * [JsonObjectFactory] on the network layer's Moshi.
 */
class MoshiJsonObjectFactory @Inject constructor() : JsonObjectFactory {

    @Suppress("UNCHECKED_CAST")
    override fun toJson(type: Class<*>, value: Any?): String =
        CoreRemoteUtils.moshi.adapter(type as Class<Any>).toJson(value)
}
