package com.zenmetix.liftoff.socketcore.model

/** A socket failure handed to [com.zenmetix.liftoff.socketcore.SocketEventListener.onFailure]; [code] is the close code. */
class SocketConnectionException(val code: Int, message: String, cause: Throwable?) : Exception(message, cause)
