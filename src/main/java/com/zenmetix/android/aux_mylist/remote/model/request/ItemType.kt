package com.zenmetix.android.aux_mylist.remote.model.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter here, so the constant names themselves are the JSON strings; renaming
 * one changes what is sent.
 */
@JsonClass(generateAdapter = false)
enum class ItemType {
    PRODUCT,
    COLLECTION,
    NPC
}
