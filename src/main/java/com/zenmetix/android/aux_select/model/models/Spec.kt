package com.zenmetix.android.aux_select.model.models

/** One specification row of a product: its name and value. */
data class Spec(
    val key: String?,
    val value: String?
)
