/*
 * Plain constants, one per paint property, carrying no values.
 */
package com.zenmetix.android.feature.select.utils.paintconfigurator

/** The configurable properties of a paint: location type, sheen, container size and brand product. */
enum class PaintConfiguratorProperty {
    TYPE, SHEEN, SIZE, BRAND
}
