/*
 * Keys are plain strings, so putVariable and direct put calls share keys; values may be null.
 */
package com.zenmetix.android.analytics.variable

/** Variables of a hit, by name, that a caller adds to a hit's map. */
open class BaseVariableMap : HashMap<String, Any?>() {

    fun putVariable(variable: GaugeVariable, value: String?) {
        put(variable.name, value)
    }
}
