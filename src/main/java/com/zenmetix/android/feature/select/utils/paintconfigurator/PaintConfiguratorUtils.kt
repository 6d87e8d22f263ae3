package com.zenmetix.android.feature.select.utils.paintconfigurator

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.zenmetix.android.feature.select.utils.SelectDevlyticsUtil

object PaintConfiguratorUtils {
    /**
     * Anything unparseable, including fewer than three parts or non-integers, is logged and gives
     * white; null gives white without logging.
     */
    fun parseColor(paint: String?): Int {
        try {
            return paint?.let {
                // Expects "r,g,b" with optional spaces around each component
                val parts = it.split(",").toTypedArray()
                val rgb = IntArray(parts.size) { index -> parts[index].trim().toInt() }
                // Extra components after the third are parsed but ignored, e.g. "10, 20, 30, 40"
                // gives rgb(10, 20, 30).
                Color.rgb(rgb[0], rgb[1], rgb[2])
            } ?: Color.WHITE
        }catch (e: Exception) {
            SelectDevlyticsUtil.trackError(
                "paint parse error",
                "error parsing paint",
                "paint parse error", paint
            )
        }
        return Color.WHITE
    }

    fun isDark(color: String): Boolean {
        // Unparseable input becomes white, whose luminance of 1.0 makes it light.
        val translucentIndex = ColorUtils.calculateLuminance(parseColor(color))
        // If under threshold, it qualifies as dark
        return !(translucentIndex >= .3)
    }
}
