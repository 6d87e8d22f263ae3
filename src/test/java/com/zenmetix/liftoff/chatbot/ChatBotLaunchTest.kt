/*
 * Runs the chat end to end under Robolectric against a stub chat server. Each test starts the
 * server, points the app's preferences at it, opens the paint configurator screen, launches the
 * chat on it, then acts through Compose semantics and waits for the server's replies to appear.
 * The helpers build on each other: launch opens a chat, menu and send act on the chat's input
 * field, and say, agentTakesOver and agentAsksForPayment wait for specific replies. pickImage
 * feeds a file through the Gallery provider at the bottom. ChatBot and ChatUtils hold chat state
 * across tests, so stop ends the chat and clears that state before closing the app and the server.
 */
package com.zenmetix.liftoff.chatbot

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.input.key.Key
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.graphics.luminance
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.PaintConfiguratorViewType
import com.zenmetix.android.feature.select.presentation.uimodel.PaintProductUIModel
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity
import com.zenmetix.liftoff.chatbot.model.session.ChatLaunchParams
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import org.junit.After
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ChatEndpoints

/** The chat launched from a chat owner (the paint configurator) answers what the user types, in the chat window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatBotLaunchTest {
    /**
     * An empty rule drives no activity of its own: it finds the compositions of the activity that
     * launch builds.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppRun
    private lateinit var server: ChatEndpoints
    /**
     * Set only by launch, so stop checks whether it is initialized before using it.
     */
    private lateinit var paint: PaintConfiguratorActivity

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
        // The server starts first so that its URLs exist when they are written below.
        server = ChatEndpoints.start(chatPort)
        // The file name is packageName + "_preferences", the name of the default shared
        // preferences. commit writes synchronously, so the URLs are stored before any test
        // launches the chat.
        app.context.getSharedPreferences(app.context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("chat_socket_url", server.socketUrl()).putString("chat_rest_url", server.url()).commit()
    }

    @After fun stop() {
        // The chat window (ChatUI) lives as long as the process: end the chat as the app does, which clears its
        // messages, so the next test's window does not start with this one's (nor pass its wait on this greeting).
        if (::paint.isInitialized) ChatBot.managersByActivity[paint]?.chatBotUI?.formVisible?.value = true
        compose.waitForIdle()
        ChatBot.launched = false // a next launch starts a new session
        ChatBot.managersByActivity.clear()
        ChatUtils.reset() // the chat's socket, which would keep retrying the stopped server
        // The chat list's recycled items keep their compositions (the loading shimmer) until the pool lets them go.
        if (::paint.isInitialized) views(paint.window.decorView).filterIsInstance<RecyclerView>().forEach { list ->
            val pool = list.recycledViewPool
            // Detaching the adapter sends the list's shown items into its pool, so the loop below
            // reaches them as well.
            list.adapter = null
            // getRecycledView returns null once the pool for view type 0 is empty, which ends the
            // sequence. Items that are not compose views are taken out of the pool and dropped.
            generateSequence { pool.getRecycledView(0) }.forEach { (it.itemView as? AbstractComposeView)?.disposeComposition() }
        }
        app.close()
        server.stop()
    }

    /**
     * Walks the tree depth first, listing each view before its children, so filterIsInstance can
     * search the whole window.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches any node whose text contains the given text. Unlike an assertion, it returns false
     * rather than failing when nothing matches, so waitUntil can poll it.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun launch() {
        val intent = Intent(app.context, PaintConfiguratorActivity::class.java)
            .setData(Uri.parse("https://shop.example/paint/colour-wall"))
            .putExtra("paintConfiguratorDetail", PaintConfiguratorViewType.PAINT_COLOR_WALL.viewType)
            .putExtra("paintConfiguratorAttributes", PaintProductUIModel(colorName = "Harbor Blue", colorFamily = "Blue"))
        // setup drives the activity through create, start and resume, so its window exists before
        // the chat attaches to it.
        paint = app.track(Robolectric.buildActivity(PaintConfiguratorActivity::class.java, intent).setup()).get()

        ChatBot.launchChat(paint, launchParams = ChatLaunchParams())
        // The greeting's text is the sign that the chat opened. Every test built on launch starts
        // after it.
        compose.waitUntil(10_000) { shows("virtual assistant") }
    }

    /**
     * The form fields (the transcript address at 139 and the order contact at 290) use the Done
     * action. Excluding that action leaves only the chat's field.
     */
    private val chatInput = hasSetTextAction() and !hasImeAction(ImeAction.Done) // the chat's field, not a form's

    private fun menu(item: String) {
        // Relies on the order of the field's children: the options control is child 0 and the send
        // button is child 1.
        compose.onNode(chatInput).onChildAt(0).performTouchInput { click() } // the field's options
        // onFirst because the same text can also appear elsewhere, for example "End chat" in both
        // the menu and its dialog (see 205).
        compose.onAllNodesWithText(item).onFirst().performTouchInput { click() }
    }

    private fun send(text: String) {
        compose.onNode(chatInput).performTextInput(text)
        compose.onNode(chatInput).onChildAt(1).performTouchInput { click() } // the field's send button
    }

    /** The options menu's Email transcript form: its address field, once the chat's list has taken it. */
    private fun transcriptForm(): SemanticsNodeInteraction {
        menu("Email transcript")
        val address = hasImeAction(ImeAction.Done)
        compose.waitUntil(10_000) { compose.onAllNodes(address).fetchSemanticsNodes().isNotEmpty() } // the list takes it after its diff
        return compose.onNode(address)
    }

    private fun say(text: String) {
        send(text)
        // Completes only when the stub's echo, which quotes the exact text, is shown. A message
        // that is not answered makes the wait time out.
        compose.waitUntil(10_000) { shows("You said: \"$text\"") }
    }

    private fun agentTakesOver() {
        launch()
        send("Talk to an agent")
        // This message makes the stub hand the chat to an agent, and the agent's greeting confirms
        // the handover.
        compose.waitUntil(10_000) { shows("this is Sam, a live agent") }
    }

    private fun agentAsksForPayment() {
        agentTakesOver()
        send("Can I pay by card?")
        compose.waitUntil(10_000) { shows("Share your payment information") } // the payment card
    }

    @Test fun launchedChatGreetsThenAnswersTheUsersMessage() {
        launch()
        say("Do you sell brushes?")
    }

    @Test fun emailTranscriptFormChecksTheAddressThenSendsTheTranscript() {
        launch()
        val field = transcriptForm()
        // The address first lacks a domain ending, so after Done the button stays disabled.
        field.performTextInput("ann@example")
        field.performImeAction()
        compose.onNodeWithText("Send Transcript").assertIsNotEnabled()
        field.performTextInput(".com")
        field.performImeAction()
        compose.onNodeWithText("Send Transcript").performClick()
        // Only the greeting has been posted, since no user message was sent, so the transcript
        // counts 1 message.
        compose.waitUntil(10_000) { shows("transcript of 1 message(s) to ann@example.com") }
    }

    @Test fun emailTranscriptFormErasedByTheUserCannotBeSent() {
        launch()
        val field = transcriptForm()
        field.performTextInput("ann@example.com")
        field.performTextReplacement("") // erased
        compose.onNodeWithText("Send Transcript").assertIsNotEnabled() // no blank address goes out
    }

    @Test fun endChatFromTheOptionsMenuClosesTheChat() {
        launch()
        menu("End chat") // before the user has written, no dialog asks
        compose.waitUntil(10_000) { !shows("virtual assistant") }
        // Ending the chat clears the launched flag as well as closing the window.
        assertFalse(ChatBot.launched)
    }

    @Test fun endChatCanceledKeepsTheChatAnsweringTheNextMessage() {
        launch()
        say("Thanks")
        menu("End chat")
        // Cancel leaves the chat open, and the next say proves it still answers.
        compose.onNodeWithText("Cancel").performClick()
        say("One more question") // answered, not sent as the chat's end
    }

    @Test fun chatLaunchedAgainAfterItEndedIsANewSession() {
        launch()
        say("First chat")
        menu("End chat")
        compose.onAllNodesWithText("End chat").onLast().performTouchInput { click() } // the dialog's
        compose.waitUntil(10_000) { !shows("virtual assistant") }
        // Relaunches on the same activity, without building a new screen.
        ChatBot.launchChat(paint, launchParams = ChatLaunchParams())
        compose.waitUntil(10_000) { shows("virtual assistant") }
        say("Second chat")
        compose.onNodeWithText("Second chat").assertIsDisplayed() // the user's bubble
        // None of the ended chat's messages carry over into the new session.
        assertTrue(compose.onAllNodesWithText("First chat").fetchSemanticsNodes().isEmpty())
        transcriptForm().apply { performTextInput("ann@example.com"); performImeAction() }
        compose.onNodeWithText("Send Transcript").performTouchInput { click() }
        compose.waitUntil(10_000) { shows("transcript of 2 message(s)") } // its greeting and message, not the ended chat's
    }

    @Test fun surveyFromTheEndChatDialogSendsTheAnswers() {
        launch()
        say("Thanks")
        menu("End chat")
        compose.onNodeWithText("Take survey").performClick()
        compose.waitUntil(10_000) { shows("Tell us more") }
        compose.onNodeWithText("Tell us more").performTextInput("Quicker answers")
        compose.onNodeWithText("Submit Feedback").performClick()
        // One field was filled, so the server reports 1 answer.
        compose.waitUntil(10_000) { shows("We received 1 answer(s)") }
    }

    @Test fun liveAgentTakesOverAndAnswersTheNextMessages() {
        agentTakesOver()
        send("Is it in stock?")
        compose.waitUntil(10_000) { shows("I'm checking \"Is it in stock?\"") } // sent as the agent's
    }

    @Test fun agentsSecurePaymentFormOpensInTheChat() {
        agentAsksForPayment()
        compose.onNodeWithText("Share").performClick()
        compose.waitUntil(10_000) { shows("Web Browser") } // the web view's header
        // single fails the test if there is no web view or more than one.
        val page = views(paint.window.decorView).filterIsInstance<WebView>().single()
        // The form is loaded from the stub server, with a session query parameter appended.
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(server.url() + "secure-form?session="))
    }

    @Test fun declinedPaymentShareIsSaidInTheChatAndSentToTheAgent() {
        agentAsksForPayment()
        compose.onNodeWithText("Do not share").performClick()
        compose.waitUntil(10_000) { shows("You chose not to share") && shows("you can pay when you pick up your order") }
    }

    /** With an agent holding the chat, the menu's "Upload an image" and a picked PNG of [bytes] bytes. */
    private fun pickImage(bytes: Int) {
        // The bytes are all zero. Only the file's size matters to the tests, while Gallery reports
        // the type as a PNG.
        val png = File(app.context.cacheDir, "wall.png").apply { writeBytes(ByteArray(bytes)) }
        // Registers Gallery under the authority "media", so the content URI built at 257 resolves
        // to it.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        agentTakesOver()
        menu("Upload an image")
        compose.waitForIdle() // the picker is launched after the menu's next composition
        // Takes the recorded start from the shadow. It is null if the menu has not launched the
        // picker yet, which is why the wait above is needed.
        val picker = shadowOf(paint).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // png.path is absolute and starts with "/", so the URI's path is exactly the file's path,
        // and Gallery's query and openFile read it back from there.
        shadowOf(paint).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media" + png.path)))
    }

    @Test fun imagePickedFromTheMenuIsShownAtOnceAndReachesTheAgent() {
        pickImage(2048)
        compose.waitUntil(10_000) { shows("wall.png") } // the user's attachment bubble, drawn at the pick (nothing typed)
        // The server keeps the upload sizes for each session id. Equality with listOf(2048L) means
        // exactly one upload, of the full 2048 bytes.
        compose.waitUntil(10_000) { server.attachments[ChatUtils.sessionParams.chatToken.lucaSessionId] == listOf(2048L) }
    }

    @Test fun imageOver5MbIsRefusedByABannerThatSaysWhyAndCloses() {
        // 5 × 1024 × 1024 + 1 = 5,242,881 bytes, one byte over the limit.
        pickImage(5 * 1024 * 1024 + 1)
        compose.waitUntil(10_000) { shows("Attachment not added") }
        compose.onNodeWithText("Files must be smaller than 5 MB.").assertIsDisplayed() // laid out with a width
        val title = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText("Attachment not added").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(title) }
        // Against black, the contrast is (L + 0.05) / 0.05. A ratio of 4.5 needs L ≥ 0.175, which
        // the 0.18 bound clears.
        assertTrue(title.single().layoutInput.style.color.luminance() > 0.18f) // 4.5:1 against the banner's black box
        compose.onNodeWithContentDescription("Close error banner").assertIsDisplayed().performTouchInput { click() }
        compose.waitUntil(10_000) { !shows("Attachment not added") }
    }

    @Test fun productQuestionShowsACarouselWhoseButtonAsksForTheStock() {
        launch()
        send("Do you have drills?")
        compose.waitUntil(10_000) { shows("Kobalt 24-Volt Cordless Drill") } // the first of the carousel's three cards
        // Each card has its own button, so the first belongs to the first card.
        compose.onAllNodesWithText("Check stock").onFirst().performClick()
        compose.waitUntil(10_000) { shows("10 in stock at 2 store(s)") }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test fun orderStatusGuestPasscodeRefusesAnotherCodeThenTheMailedOneClosesTheSheet() {
        launch()
        send("Order Status")
        compose.waitUntil(10_000) { shows("Get Code") }
        // The contact field is the one with the Done action, and it is the only one at this point.
        val contact = compose.onNode(hasImeAction(ImeAction.Done))
        contact.performTextInput("ann@example.com")
        contact.performImeAction()
        compose.onNodeWithText("Get Code").performClick()
        compose.waitUntil(10_000) { shows("Enter your passcode") } // the code sheet
        // getValue fails the test if the server recorded no passcode for this address.
        val mailed = server.passcodesSent.getValue("ann@example.com") // what the guest reads in the mail
        val code = hasSetTextAction() and hasAnySibling(hasText("Enter your passcode")) // disabled while it is checked
        // Adding 1 modulo 1,000,000 always gives a different six-digit code: for example, 123456
        // becomes "123457" and 999999 wraps to "000000".
        compose.onNode(code).performTextInput("%06d".format((mailed.toInt() + 1) % 1_000_000)) // six digits, not the code
        // The click focuses the field so that the Enter key is delivered to it, which submits the
        // code.
        compose.onNode(code).performClick().performKeyInput { pressKey(Key.Enter) }
        compose.waitUntil(10_000) { // refused: the field takes a new try
            compose.onAllNodes(code).fetchSemanticsNodes().isNotEmpty() &&
                ChatUtils.chatBotSession.otpVerificationState.value is OtpVerificationState.Failure
        }
        // Replaces the wrong code rather than appending to it.
        compose.onNode(code).performTextReplacement(mailed)
        compose.onNode(code).performClick().performKeyInput { pressKey(Key.Enter) }
        compose.waitUntil(10_000) { !shows("Enter your passcode") } // verified, the sheet closes
    }

    @Test fun minimizedChatOpensAgainFromItsFloatingButton() {
        launch()
        val title = compose.onNodeWithText("Ask me anything")
        title.assertIsDisplayed() // a new chat's sheet opens expanded
        // The first clickable node beside the title is taken to be the minimize control.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Ask me anything"))).onFirst().performClick() // minimize
        compose.waitUntil(10_000) { !title.isDisplayed() }
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onFirst().performClick() // the floating button
        compose.waitUntil(10_000) { title.isDisplayed() }
    }

    @Test fun backMinimizesTheOpenChatThenLeavesTheScreen() {
        launch()
        val title = compose.onNodeWithText("Ask me anything")
        paint.onBackPressed() // the open chat takes it: minimized
        compose.waitUntil(10_000) { !title.isDisplayed() }
        // The first back press is taken by the chat, so the screen stays.
        assertFalse(paint.isFinishing)
        paint.onBackPressed() // minimized, the chat lets it through to its screen
        assertTrue(paint.isFinishing)
    }

    @Test fun droppedSocketReconnectsAndRestoresTheConversation() {
        launch()
        // The stub drops the socket from its side, and the restore message shows that the chat
        // reconnected.
        server.disconnect()
        compose.waitUntil(10_000) { shows("pick up where we left off") }
    }

    @Test fun messageSentWhileTheSocketReconnectsIsAnsweredOnceRestored() {
        launch()
        // `!!` fails the test if the chat has no socket.
        ChatUtils.socketCore!!.reconnect() // as after a drop: connecting until the server takes it
        // Calls the send callback directly, bypassing the input field, so the message is sent
        // while the socket is still reconnecting.
        ChatBot.managersByActivity.getValue(paint).chatBotUI.chatMessageSendCallback(ChatMessageSendRequest(System.currentTimeMillis(), "Still there?"))
        compose.waitUntil(10_000) { shows("You said: \"Still there?\"") }
    }
}

/** The device's gallery that the image picker returns from: a picked file by its path, as a PNG. */
class Gallery : ContentProvider() {
    /**
     * Returns true to report the provider as loaded, with no setup.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    /**
     * A single row whose `_data` column holds the URI's path, which is the picked file's path.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(uri.path)) }
    /**
     * Opens the file at the URI's path read-only, so the chat reads the bytes written at 250.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Writes are not supported: insert returns no URI, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
