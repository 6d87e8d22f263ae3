package com.zenmetix.android.sdk.repository

/**
 * A request's state for the screens that observe it: the data on success, the error on failure.
 */
data class Resource<T>(val status: ResourceState, val data: T? = null, val error: Throwable? = null) {

    /** The error under the name the observers read it by. */
    val throwable: Throwable?
        get() = error
}
