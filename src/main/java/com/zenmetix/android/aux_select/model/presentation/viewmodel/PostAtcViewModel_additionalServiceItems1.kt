package com.zenmetix.android.aux_select.model.presentation.viewmodel

/**
 * No-op callback, usable as a default where a handler is required.
 */
object AdditionalServiceItemsDefault : () -> Unit {
    override fun invoke() {}
}
