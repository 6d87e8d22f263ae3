/*
 * Pairs each configure-and-buy row with the heading text shown for it, held in propertyName.
 */
package com.zenmetix.android.feature.select.utils.paintconfigurator

/** The headings of the configure-and-buy screen's property rows. */
enum class PaintConfiguratorHeadetType(val propertyName: String) {
    LOCATION_TYPE("Location Type"),
    SHEEN_TYPE("Sheen"),
    SIZE_TYPE("Size"),
    BRAND("Brand")
}
