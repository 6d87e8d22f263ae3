/*
 * Lists the Gauge variable names. GaugeVariableMap uses each constant's name as its key, so
 * renaming a constant changes the reported key.
 */
package com.zenmetix.android.analytics.variable

/**
 * Names of the variables a Gauge hit carries; the constant name is the reported name.
 */
@Suppress("EnumEntryName")
enum class GaugeVariable {
    claim_amount,
    click_action_detail,
    component_impression,
    list2,
    product_id
}
