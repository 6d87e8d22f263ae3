package com.zenmetix.android.feature.inspiration.sys.model

/** Where a [RoomType] is: the render screen groups the room types by it. */
enum class TypeOfRoom { INDOOR, OUTDOOR }
