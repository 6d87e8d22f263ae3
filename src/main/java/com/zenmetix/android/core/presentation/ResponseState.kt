/*
 * Sealed so that a when over it is exhaustive; the data-free states are singletons typed Nothing,
 * so one object fits every ResponseState<T>.
 */
package com.zenmetix.android.core.presentation

/**
 * The state of a screen's request: not started, loading, answered, failed, or finished/left.
 */
sealed class ResponseState<out T>

data class Success<out T>(val data: T) : ResponseState<T>()

data class Failure<out T>(val throwable: Throwable, val response: T? = null) : ResponseState<T>()

object Loading : ResponseState<Nothing>()

object Uninitialized : ResponseState<Nothing>()

object Complete : ResponseState<Nothing>()

object Quit : ResponseState<Nothing>()
