/*
 * Takes the runtime class explicitly so implementations can pick a serializer for it.
 */
package com.zenmetix.android.core.json

/**
 * Writes objects as JSON for the request payloads the screens build by hand.
 */
interface JsonObjectFactory {

    fun toJson(type: Class<*>, value: Any?): String
}
