/*
 * Holds one hit's variables in a map keyed by their name strings.
 */
package com.zenmetix.android.analytics.variable

/**
 * The variables of one Gauge hit, by name.
 */
class GaugeVariableMap : HashMap<String, Any?>() {

    /**
     * Stores the value under the enum constant's name, for example "product_id"; a null value is
     * kept as a null entry.
     */
    fun putVariable(variable: GaugeVariable, value: String?) {
        put(variable.name, value)
    }
}
