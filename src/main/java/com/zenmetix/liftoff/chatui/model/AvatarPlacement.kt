package com.zenmetix.liftoff.chatui.model

/**
 * Entries sharing a side share the same type and position, and the gravity tells the alignment
 * along it: entries ending in START or TOP use 6, CENTER uses 7, END or BOTTOM uses 8.
 */
enum class AvatarPlacement(
    val avatarPlacementType: Int,
    val avatarPlacementPosition: Int,
    val avatarPlacementGravity: Int
) {
    /** Each entry holds the placement type, the position relative to the anchor item and the
     * gravity used to lay out the avatar.
     *
     * The first part of the name tells the side of the item (TOP, END, BOTTOM, START), the second
     * part the alignment along that side.
     */

    TOP_START(1, 4, 6),
    TOP_CENTER(1, 4, 7),
    TOP_END(1, 4, 8),
    END_TOP(0, 3, 6),
    END_CENTER(0, 3, 7),
    END_BOTTOM(0, 3, 8),
    BOTTOM_END(1, 5, 8),
    BOTTOM_CENTER(1, 5, 7),
    BOTTOM_START(1, 5, 6),
    START_BOTTOM(0, 2, 8),
    START_CENTER(0, 2, 7),
    START_TOP(0, 2, 6),
}
