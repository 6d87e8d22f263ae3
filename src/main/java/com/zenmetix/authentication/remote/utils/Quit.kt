package com.zenmetix.authentication.remote.utils

/**
 * Singleton state typed as Nothing, so it fits any ResponseState<T>.
 */
object Quit : ResponseState<Nothing>()
