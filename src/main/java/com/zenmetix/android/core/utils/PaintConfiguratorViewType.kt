/*
 * Each constant carries the string sent as the extra's value, read back through viewType.
 */
package com.zenmetix.android.core.utils

/** Which screen the paint configurator opens on (the intent extra "paintConfiguratorDetail"). */
enum class PaintConfiguratorViewType(val viewType: String) {
    PAINT_CONFIGURATOR("paintConfigurator"),
    PAINT_COLOR_WALL("paintColorWall")
}
