/*
 * Corner radii as Dp constants. small and badge share 4dp, and medium and card share 8dp, but each
 * is a separate value, so changing one leaves its twin unchanged.
 */
package com.zenmetix.blueprint.compose.fundamental

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Blueprint border tokens. */
object BPBorder {
    /** Corner radii, in dp, from small controls up to large containers. */
    object Radius {
        val small: Dp = 4.dp
        val badge: Dp = 4.dp
        val medium: Dp = 8.dp
        val card: Dp = 8.dp
        val large: Dp = 16.dp
    }
}
