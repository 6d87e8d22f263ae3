package com.zenmetix.android.feature.loyalty.views

/**
 * Wraps a plain callback so it can be used where an action object is expected.
 */
class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
