/*
 * A map of analytics variables, where map[variable] = value stores the value under the variable's
 * name().
 */
package com.zenmetix.android.core.analytics.model

/** The variables of one analytics call, by name. */
class CoreVariableMap : HashMap<String, Any?>() {
    operator fun set(variable: CoreVariable, value: Any?) {
        put(variable.name, value)
    }

    fun putVariable(variable: CoreVariable, value: Any?) = set(variable, value)
}
