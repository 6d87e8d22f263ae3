package com.zenmetix.authentication.remote.utils

/**
 * Loading state carrying an optional string payload rather than a value of T.
 */
class Loading<out T>(val data: String? = null) : ResponseState<T>()
