/*
 * Maps each configurator option to the exact text the paint service uses. No constant here sets
 * drawableResource, so every one leaves it null.
 */
package com.zenmetix.android.core.utils

/** The paint configurator's location types, sheens and sizes as the paint service names them (and the icon a tile shows, where it has one). */
enum class PaintConfiguratorPropertyValue(val propertyValue: String, val drawableResource: Int? = null) {
    /**
     * A location type; matching against service data must use propertyValue, not the constant's
     * name.
     */
    TYPE_INTERIOR("Interior"),
    TYPE_EXTERIOR("Exterior"),
    TYPE_CABINET("Cabinet"),
    SHEEN_FLAT_MATT("Flat/Matte"),
    SHEEN_EGGSHELL("Eggshell"),
    SHEEN_SATIN("Satin"),
    SHEEN_SEMI_GLOSS("Semi-Gloss"),
    SIZE_SAMPLE("Sample"),
    SIZE_QUART("Quart"),
    SIZE_GALLON("Gallon"),
    /**
     * propertyValue is free text with a space, "5 Gallon", so comparisons must match it exactly.
     */
    SIZE_5_GALLON("5 Gallon")
}
