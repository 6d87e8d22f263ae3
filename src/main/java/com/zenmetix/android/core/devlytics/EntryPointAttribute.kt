/*
 * The constant's name becomes the source field of each event.
 */
package com.zenmetix.android.core.devlytics

/**
 * The app area a developer-analytics entry comes from.
 */
enum class EntryPointAttribute {
    LOWES_PLANTA,
    WALLET,
    CHECKOUT
}
