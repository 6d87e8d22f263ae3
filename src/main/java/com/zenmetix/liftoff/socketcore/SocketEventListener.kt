/*
 * Callbacks that SocketCore forwards only for its current socket; text and binary frames arrive
 * through separate onMessage overloads.
 */
package com.zenmetix.liftoff.socketcore

import okhttp3.Response
import okio.ByteString

/** What the chat hears from its socket. */
interface SocketEventListener {
    fun onOpen(response: Response)
    fun onMessage(message: String)
    fun onMessage(byteString: ByteString)
    fun onClosing(reason: String)
    fun onClosed(reason: String)
    fun onFailure(t: Throwable, response: Response?)
}
