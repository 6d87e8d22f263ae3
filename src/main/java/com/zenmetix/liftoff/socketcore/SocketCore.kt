/*
 * Keeps one OkHttp WebSocket to a fixed URL and forwards its events to a SocketEventListener.
 * connect opens a socket only from CLOSED or CLOSING, reconnect cancels the current socket before
 * connecting again, and disconnect detaches the socket before closing it. Every OkHttp callback
 * first checks that its socket is still the one held in webSocket. Late events from a replaced or
 * detached socket are therefore dropped instead of changing the state of the current one.
 */
package com.zenmetix.liftoff.socketcore

import android.content.Context
import android.net.ConnectivityManager
import com.zenmetix.liftoff.socketcore.model.SocketConnectionException
import com.zenmetix.liftoff.socketcore.model.SocketConnectionStatus
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * One WebSocket to [url] on OkHttp, opened by [connect] and opened again by [reconnect]; its events
 * go to [socketEventListener] and its state is kept in [connectionStatus].
 */
class SocketCore private constructor(
    private val context: Context,
    private val url: String,
    val socketEventListener: SocketEventListener,
    private val client: OkHttpClient,
    private val headers: Headers?,
) {
    /**
     * Volatile because OkHttp calls the listener on its own threads while connect, reconnect and
     * disconnect run on the caller's thread.
     */
    @Volatile
    var connectionStatus: SocketConnectionStatus = SocketConnectionStatus.CLOSED
        private set

    @Volatile
    var webSocket: WebSocket? = null
        private set

    private val okHttpListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket !== this@SocketCore.webSocket) return
            connectionStatus = SocketConnectionStatus.OPEN
            socketEventListener.onOpen(response)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket === this@SocketCore.webSocket) socketEventListener.onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (webSocket === this@SocketCore.webSocket) socketEventListener.onMessage(bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket !== this@SocketCore.webSocket) return
            connectionStatus = SocketConnectionStatus.CLOSING
            // Echoes the peer's close code to finish the closing handshake; onClosed then sets
            // CLOSED.
            webSocket.close(code, null)
            socketEventListener.onClosing(reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket !== this@SocketCore.webSocket) return
            connectionStatus = SocketConnectionStatus.CLOSED
            socketEventListener.onClosed(reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket !== this@SocketCore.webSocket) return
            connectionStatus = SocketConnectionStatus.CLOSED
            socketEventListener.onFailure(t, response)
        }
    }

    /** Opens the socket unless it is open or opening. */
    fun connect() {
        // CLOSING is not skipped: a closing socket is replaced here, and its later callbacks fail
        // the identity check.
        if (connectionStatus == SocketConnectionStatus.OPEN || connectionStatus == SocketConnectionStatus.CONNECTING) return
        connectionStatus = SocketConnectionStatus.CONNECTING
        val request = Request.Builder().url(url).apply { headers?.let { headers(it) } }.build()
        webSocket = client.newWebSocket(request, okHttpListener)
    }

    /** Drops the current socket, if any, and opens a new one. */
    fun reconnect() {
        // cancel drops the socket at once, without sending a close frame.
        webSocket?.cancel()
        webSocket = null
        connectionStatus = SocketConnectionStatus.CLOSED
        connect()
    }

    /** Closes the socket normally; no events follow for it. */
    fun disconnect() {
        val socket = webSocket
        // Cleared before close, so this socket's own onClosing and onClosed fail the identity
        // check and the listener hears nothing.
        webSocket = null
        connectionStatus = SocketConnectionStatus.CLOSED
        socket?.close(NORMAL_CLOSURE, "client disconnect")
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        // Returns false when the connectivity service is missing or when no active network is
        // connected.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    class Builder(
        private val context: Context,
        private val url: String,
        private val listener: SocketEventListener,
        private val client: OkHttpClient,
        private val headers: Headers?,
    ) {
        /**
         * Prefers the application context, so the socket does not keep an activity alive; the
         * given context is used only when applicationContext is null.
         */
        fun build(): SocketCore = SocketCore(context.applicationContext ?: context, url, listener, client, headers)
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
        private const val NO_CONNECTION = 1006

        /** Tells [socket]'s listener that a send could not go out, as a failure with [message]. */
        fun reportError(socket: SocketCore, message: String) {
            // Goes down the same onFailure path as a real socket failure, with close code 1006 and
            // no response, but connectionStatus is left as it was.
            socket.socketEventListener.onFailure(SocketConnectionException(NO_CONNECTION, message, null), null)
        }
    }
}
