package com.zenmetix.android.core.model

/**
 * Converts a remote model of type R into an app model of type E.
 */
interface RemoteMapper<R, E> {
    fun map(remote: R): E
}
