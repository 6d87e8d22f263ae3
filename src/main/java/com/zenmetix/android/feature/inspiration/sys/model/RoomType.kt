package com.zenmetix.android.feature.inspiration.sys.model

import com.zenmetix.android.R

/**
 * Each entry pairs a UI icon and label with the lowercase roomType key and its indoor or outdoor
 * grouping.
 */
enum class RoomType(
    val drawableRes: Int,
    val displayName: String,
    val roomType: String,
    val typeOfRoom: TypeOfRoom
) {
    LIVING_ROOM(
        drawableRes = R.drawable.ic_living_dys,
        displayName = "Living Room",
        roomType = "livingroom",
        typeOfRoom = TypeOfRoom.INDOOR
    ),
    KITCHEN(
        drawableRes = R.drawable.ic_kitchen_dys,
        displayName = "Kitchen",
        roomType = "kitchen",
        typeOfRoom = TypeOfRoom.INDOOR
    ),
    BEDROOM(
        drawableRes = R.drawable.ic_bed_dys,
        displayName = "Bedroom",
        roomType = "bedroom",
        typeOfRoom = TypeOfRoom.INDOOR
    ),
    BATHROOM(
        drawableRes = R.drawable.ic_bath_dys,
        displayName = "Bathroom",
        roomType = "bathroom",
        typeOfRoom = TypeOfRoom.INDOOR
    ),
    /**
     * The constant name is spelled DINNING, while displayName and roomType use "Dining", so
     * renaming the constant doesn't change either string value.
     */
    DINNING_ROOM(
        drawableRes = R.drawable.ic_dinning_dys,
        displayName = "Dining Room",
        roomType = "diningroom",
        typeOfRoom = TypeOfRoom.INDOOR
    ),

    PATIO(
        drawableRes = R.drawable.ic_patio_dys,
        displayName = "Patio",
        roomType = "patio",
        typeOfRoom = TypeOfRoom.OUTDOOR
    ),

    /**
     * Uses the patio-landscape icon and is grouped OUTDOOR with PATIO.
     */
    LANDSCAPE(
        drawableRes = R.drawable.ic_patiolandscape_dys,
        displayName = "Landscape",
        roomType = "landscape",
        typeOfRoom = TypeOfRoom.OUTDOOR
    )
}
