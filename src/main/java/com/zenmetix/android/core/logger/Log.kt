package com.zenmetix.android.core.logger

/**
 * The modern screens' logger: android.util.Log under the caller's tag, with the named forms
 * (debug, error) and the short error form the code uses.
 */
object Log {

    @JvmStatic
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable, message: String) {
        android.util.Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        error(tag, message)
    }
}
