package com.zenmetix.android.core.logger

import timber.log.Timber

/** The modern screens' log: messages under the screen's tag. */
object Log {

    @JvmStatic
    fun debug(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Timber.tag(tag).e(message)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable, message: String) {
        Timber.tag(tag).e(throwable, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        error(tag, message)
    }
}
