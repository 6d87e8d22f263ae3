/*
 * Lets the chat tests talk to ChatEndpoints synchronously. ChatSocket builds a SocketCore
 * connection under its session id and blocks in init until it opens. As the listener, it turns
 * callbacks into two queues: one for lifecycle events and one for text frames. send stamps a
 * Header, writes the request as JSON and blocks up to 5 seconds for the next frame, while waitFor
 * polls a condition for up to 5 seconds.
 */
package com.zenmetix.liftoff.chatbot

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.zenmetix.liftoff.chatbot.payload.request.Header
import com.zenmetix.liftoff.chatbot.payload.response.ChatComponentHubResponse
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.socketcore.SocketCore
import com.zenmetix.liftoff.socketcore.SocketEventListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString
import org.robolectric.Shadows.shadowOf
import stubserver.ChatEndpoints

/** A chat socket to the stand-in server that keeps what it hears, for the tests to take in turn. */
internal class ChatSocket(server: ChatEndpoints, val session: String, var token: String) : SocketEventListener {
    /**
     * Holds open, closing reason, closed reason or failure, in arrival order; awaitEvent matches
     * them by prefix.
     */
    val events = LinkedBlockingQueue<String>()
    /**
     * Each send takes the oldest frame, so replies pair with requests only while the server
     * answers each request with one frame.
     */
    private val frames = LinkedBlockingQueue<String>()
    val socket = SocketCore.Builder(
        ApplicationProvider.getApplicationContext(), "${server.socketUrl()}luca-kit-edge/binaryEndPoint?lucaSessionId=$session",
        this, OkHttpClient(), null
    ).build()

    init {
        socket.connect()
        awaitEvent("open")
    }

    /** Sends [request] as the data source does, under this socket's session and token, and returns the reply frame. */
    fun send(request: ChatMessageRequest, messageId: Long = System.currentTimeMillis()): ChatComponentHubResponse {
        // copy swaps in a new Header, dropping any the request carried; the token is read at each
        // send, so changing it affects the next request only.
        val headed = request.copy(header = Header(messageId = messageId, authToken = token, lucaSessionId = session, userId = "dbid-1"))
        socket.webSocket!!.send(ChatUtils.moshi.adapter(ChatMessageRequest::class.java).toJson(headed))
        return ChatUtils.parseChatResponses(frames.poll(5, TimeUnit.SECONDS)!!)!!.first()
    }

    fun awaitEvent(name: String) {
        // Events not starting with name are discarded, so awaitEvent("closed") skips closing; five
        // seconds with no event at all raises an error.
        while (true) if (events.poll(5, TimeUnit.SECONDS)?.startsWith(name) ?: error("no $name event")) return
    }

    override fun onOpen(response: Response) { events.add("open") }
    override fun onMessage(message: String) { frames.add(message) }
    override fun onMessage(byteString: ByteString) {}
    override fun onClosing(reason: String) { events.add("closing $reason") }
    override fun onClosed(reason: String) { events.add("closed $reason") }
    override fun onFailure(t: Throwable, response: Response?) { events.add("failure $t") }
}

internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    // The condition is checked before any sleep, so one already true returns at once.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle() // what the data source hands to the main thread
    }
}

/** One port for every chat stand-in of the run: the chat's REST client (RetrofitService) keeps the first base URL it reads. */
internal val chatPort: Int by lazy { java.net.ServerSocket(0).use { it.localPort } }
