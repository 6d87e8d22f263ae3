@file:JvmName("PaintConfiguratorBrowseByKt")

package com.zenmetix.android.feature.select.utils.paintconfigurator

/**
 * Ascending luminance cut-offs from 0.3 to 0.9, in steps of 0.2.
 */
val thresholds = listOf<Double>(.3,.5,.7,.9)
