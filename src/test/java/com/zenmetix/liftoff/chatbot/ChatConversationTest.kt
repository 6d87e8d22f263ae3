/*
 * Exercises the chat protocol over ChatSocket alone, with no REST client, so its ChatEndpoints
 * server can take any free port. Each test opens its own socket under a distinct session id and
 * token. It sends requests through ChatSocket.send and reads the single reply frame each one
 * returns. The checks cover messages and status event codes: 1102 for a text reply, 1701 and 1702
 * for the survey offer and the chat's end, 1601 and 1603 for restores, and 2401 for a refused
 * token.
 */
package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.zenmetix.liftoff.chatbot.payload.request.ChatUIData
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import com.zenmetix.liftoff.socketcore.model.SocketConnectionStatus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ChatEndpoints

/** The chat's socket exchanges over SocketCore and the chat payloads, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {

    /**
     * Builds a submit ChatUIData with the given value and field map; type defaults to FORM_DATA
     * and is TEXT_SESSION_CONTINUE_SURVEY for survey answers.
     */
    private fun form(value: String?, data: Map<String, String>, type: String = "FORM_DATA") =
        ChatMessageRequest(requestType = type, uiData = ChatUIData("submit", null, value, data))

    @Test fun greetingAndTextRepliesAreComputedFromTheRequest() {
        val chat = ChatSocket(server, "s-text", "t-text")
        // A plain request with only userDetails acts as the greeting: its reply starts with the
        // first name and carries no status.
        val greeting = chat.send(ChatMessageRequest(userDetails = UserDetails(firstName = "Ana")))
        assertTrue(greeting.response.first().message!!.startsWith("Hi Ana!"))
        assertNull(greeting.status)

        // send puts messageId 42 into the header, and the reply must echo it along with the
        // directive.
        val reply = chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_CONTINUE", directive = "where is my order"), messageId = 42)
        assertTrue(reply.response.first().message!!.contains("where is my order"))
        assertEquals(1102.0, reply.status!!.event!!.code, 0.0)
        assertEquals(42L, reply.header.messageId)
    }

    @Test fun orderLookupFormIsValidated() {
        val chat = ChatSocket(server, "s-form", "t-form")
        // A two-digit order number gets an errorMessage, while a nine-digit one is accepted and
        // repeated in the reply.
        assertEquals("Please enter a valid order number.", chat.send(form(null, mapOf("orderNumber" to "12"))).response.first().errorMessage)
        assertTrue(chat.send(form(null, mapOf("orderNumber" to "123456789"))).response.first().message!!.contains("123456789"))
    }

    @Test fun surveyIsOfferedThenAnswered() {
        val chat = ChatSocket(server, "s-survey", "t-survey")
        val survey = chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_INITIATE_SURVEY"))
        assertEquals(1701.0, survey.status!!.event!!.code, 0.0)
        assertEquals(listOf("q1", "q2"), survey.response.first().surveyFormInput!!.map { it.id })

        // Answers to both questions, q1 and q2, make the reply report 2 answer(s).
        val done = chat.send(form(null, mapOf("q1" to "5", "q2" to "quick"), type = "TEXT_SESSION_CONTINUE_SURVEY"))
        assertTrue(done.response.first().message!!.contains("2 answer(s)"))
    }

    @Test fun endingTheChatClosesTheSocket() {
        val chat = ChatSocket(server, "s-end", "t-end")
        val ended = chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_DISCONNECT", directive = "close chat"))
        assertEquals(true, ended.response.first().chatEnded)
        assertEquals(1702.0, ended.status!!.event!!.code, 0.0)
        // awaitEvent passes over the closing event and returns on closed, after which SocketCore
        // must report CLOSED.
        chat.awaitEvent("closed")
        assertEquals(SocketConnectionStatus.CLOSED, chat.socket.connectionStatus)
    }

    @Test fun reconnectRestoresAKnownSessionOnly() {
        val chat = ChatSocket(server, "s-restore", "t-restore")
        // The greeting comes before the reconnect, which keeps the same session URL.
        chat.send(ChatMessageRequest())
        chat.socket.reconnect()
        // Waits for the new connection's open event before sending over it.
        chat.awaitEvent("open")
        val restored = chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_RESTORE", directive = "Hello"))
        assertEquals(1601.0, restored.status!!.event!!.code, 0.0)

        // A session that never sent a greeting gets 1603 instead of 1601.
        val unknown = ChatSocket(server, "s-unknown", "t-unknown")
        assertEquals(1603.0, unknown.send(ChatMessageRequest(requestType = "TEXT_SESSION_RESTORE")).status!!.event!!.code, 0.0)
    }

    @Test fun staleTokenIsRefusedWithTheRequestToRetry() {
        val chat = ChatSocket(server, "s-stale", "t-first")
        chat.send(ChatMessageRequest())
        // Only the header token changes; the session stays s-stale.
        chat.token = "t-other"
        val refused = chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_CONTINUE", directive = "hi"))
        assertEquals(2401.0, refused.status!!.event!!.code, 0.0)
        // The refusal hands the request back in originalRequest, with no response entries.
        assertEquals("hi", refused.originalRequest!!.directive)
        assertTrue(refused.response.isEmpty())
    }

    companion object {
        private lateinit var server: ChatEndpoints

        /**
         * Port 0 lets the system pick any free port, since each socket URL comes from
         * server.socketUrl().
         */
        @BeforeClass @JvmStatic fun start() { server = ChatEndpoints.start(0) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }
}
