/*
 * Runs ChatBotSession and RetrofitService.lucaService against one ChatEndpoints server per class.
 * That server is started on the shared chatPort, so the REST base URL written to preferences is
 * the same in every test class. Before each test, joinChat points the REST setting at that server
 * and opens a ChatSocket under a fresh session id with token t-first. It then installs
 * ChatUtils.sessionParams carrying that socket's session and token, so the session's REST calls
 * and the socket speak for the same chat. Each test first sends a plain request over the socket,
 * then makes its REST call, and reads asynchronous results with waitFor.
 */
package com.zenmetix.liftoff.chatbot

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.liftoff.chatbot.model.session.ChatAgentSessionParams
import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.model.session.ChatSessionParams
import com.zenmetix.liftoff.chatbot.model.session.ChatToken
import com.zenmetix.liftoff.chatbot.network.RetrofitService
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.zenmetix.liftoff.chatbot.payload.request.ClientDataPayload
import com.zenmetix.liftoff.chatbot.payload.request.PagesVisited
import com.zenmetix.liftoff.chatbot.payload.request.StoreDetails
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.MimeTypeMap
import retrofit2.HttpException
import stubserver.ChatEndpoints

/** The chat's REST calls (history, token renewal, client data, attachments) through ChatBotSession and LUCAServices. */
@RunWith(RobolectricTestRunner::class)
class ChatBotSessionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new test instance for every test method, so each test drives a ChatBotSession
     * of its own.
     */
    private val session = ChatBotSession()
    private lateinit var chat: ChatSocket

    @Before fun joinChat() {
        // packageName + "_preferences" is the file Android's default shared preferences use, and
        // commit() writes before returning (unlike apply()), so the URL is stored before anything
        // below can read it.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(RetrofitService.REST_URL_SETTING, server.url()).commit()
        ChatUtils.appContext = context
        // System.nanoTime makes each test's session id unique on the shared server, so
        // server.pagesVisited and server.attachments, keyed by session, hold only this test's
        // entries.
        chat = ChatSocket(server, "s-${System.nanoTime()}", "t-first")
        // The token and session come from the socket just opened, so ChatBotSession's REST calls
        // carry the same session as the frames sent with chat.send; the remaining values are fixed
        // test inputs.
        ChatUtils.sessionParams = ChatSessionParams(
            chatEnvironment = ChatEnvironment.PROD, chatToken = ChatToken(chat.token, chat.session),
            agentSessionParams = ChatAgentSessionParams(), dbid = "dbid-1", userDetails = UserDetails(identityId = "id-1"),
            storeDetails = StoreDetails(), okhttpClient = OkHttpClient(), userAgent = "test", identityAccessToken = "",
            identityRefreshToken = "", pageName = "pd", deviceType = "mobile", screenResolution = "1080*2400",
            appVersion = "1.0", isLeoTwoSession = false, hasSurveyInitiated = false
        )
    }

    /** The session's state is written from IO threads, as on the socket's; its changes are applied before the next test. */
    @After fun applyStateWrites() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun historyHoldsTheConversationSoFar() {
        chat.send(ChatMessageRequest())
        chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_CONTINUE", directive = "paint colors"))
        // Two exchanges precede this request: the greeting and the text with paint colors. Each
        // gives a sender entry and a receiver entry, four in all, with the second user message at
        // index 2.
        session.postHistory()
        // postHistory returns before the answer arrives; waitFor polls until componentState turns
        // into History.
        waitFor { session.componentState.value is ChatBotSession.ComponentType.History }
        val history = (session.componentState.value as ChatBotSession.ComponentType.History).chatHistoryPayload
        assertEquals(listOf("SENDER", "RECEIVER", "SENDER", "RECEIVER"), history.map { it.messageType })
        assertEquals("paint colors", history[2].message)
    }

    @Test fun renewedTokenReplacesTheOldOne() {
        chat.send(ChatMessageRequest())
        // renewToken is a suspend call, so runBlocking waits for it on the test thread; it must
        // keep the session and hand out a token other than t-first.
        val renewed = runBlocking { RetrofitService.lucaService.renewToken(chat.session, "t-first", "mobile") }
        assertEquals(chat.session, renewed.lucaSessionId)
        assertNotEquals("t-first", renewed.token)
        // The socket still sends t-first, which must now be refused with 2401; codes are Doubles,
        // compared with no tolerance.
        assertEquals(2401.0, chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_CONTINUE")).status!!.event!!.code, 0.0)
        chat.token = renewed.token
        // With the renewed token the same request gets 1102, the ordinary reply code seen in
        // ChatConversationTest.
        assertEquals(1102.0, chat.send(ChatMessageRequest(requestType = "TEXT_SESSION_CONTINUE")).status!!.event!!.code, 0.0)

        // Renewing with the retired t-first must fail: a non-2xx answer to a Retrofit suspend call
        // is thrown as HttpException, here with status 401.
        val refused = assertThrows(HttpException::class.java) {
            runBlocking { RetrofitService.lucaService.renewToken(chat.session, "t-first", "mobile") }
        }
        assertEquals(401, refused.code())
    }

    @Test fun pagesVisitedAreSentAsClientData() {
        chat.send(ChatMessageRequest())
        val payload = ClientDataPayload("t-first", chat.session, listOf(PagesVisited("pd", "/pd/1"), PagesVisited("cart", "/cart")))
        assertEquals(200, RetrofitService.lucaService.sendClientData("s=1", payload)!!.execute().code())
        // Only the page names are expected, in the order sent, under the payload's session.
        assertEquals(listOf("pd", "cart"), server.pagesVisited[chat.session])
    }

    @Test fun attachmentsUploadWithinTheSizeLimit() {
        chat.send(ChatMessageRequest())
        // Robolectric's MimeTypeMap starts with no mappings, so the png type is registered before
        // the files are uploaded.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val small = Uri.fromFile(File(context.cacheDir, "small.png").apply { writeBytes(ByteArray(2048)) })
        // The large file is MAX_ATTACHMENT + 1 bytes, one over the limit, while the small one is
        // 2048 bytes.
        val large = Uri.fromFile(File(context.cacheDir, "large.png").apply { writeBytes(ByteArray(ChatEndpoints.MAX_ATTACHMENT.toInt() + 1)) })
        session.uploadAttachment(context, small)
        session.uploadAttachment(context, large)
        // Both uploads run asynchronously; once sendingFileUris is empty, each file has ended up
        // either delivered or failed.
        waitFor { session.sendingFileUris.isEmpty() }
        assertEquals(setOf(small), session.deliveredAttachments)
        assertEquals(setOf(large), session.failedFileUris)
        assertEquals(listOf(2048L), server.attachments[chat.session])
    }

    companion object {
        private lateinit var server: ChatEndpoints

        /**
         * Uses chatPort rather than 0, because the port must match the base URL that
         * RetrofitService took from whichever class ran first.
         */
        @BeforeClass @JvmStatic fun start() { server = ChatEndpoints.start(chatPort) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }
}
