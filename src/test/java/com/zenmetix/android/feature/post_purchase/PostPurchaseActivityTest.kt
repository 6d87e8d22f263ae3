/*
 * Drives the post-purchase screen under Robolectric by the route a user takes. An AccountActivity
 * is built from the account tab's intent, its order-history row is clicked, and the intent that
 * click starts is used to build PostPurchaseActivity. Each test opens an AppRun in @Before and
 * closes it in @After. Screen content is read as the TextView children of the content layout.
 * Asynchronous loads are awaited with StubBackend.awaitUntil, which idles AppRun on every poll.
 * The empty compose rule finds Compose nodes, such as the price-match button, in whichever
 * activity the test has built.
 */
package com.zenmetix.android.feature.post_purchase

import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetix.android.R
import com.zenmetix.android.controller.mylowes.Account
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.controller.mylowes.signInWithPasskey
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.sdk.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The post-purchase host as the account screen's order-history row opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseActivityTest {
    /**
     * An empty compose rule launches no activity of its own; the tests build theirs with
     * Robolectric and the rule searches the Compose content they show.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() {
        app.close()
        // Running the main looper to the end of its tasks after close flushes callbacks posted
        // during teardown, so they cannot run inside the next test.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    private fun openOrderHistory(): PostPurchaseActivity {
        // The account screen is built from the same intent the bottom navigation's account item
        // loads; the !! fails the test if no intent comes back for that class name.
        val account = app.track(Robolectric.buildActivity(AccountActivity::class.java,
            loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)!!).setup()).get()
        // Idles before the click so the account screen's layout and posted work have settled and
        // the row exists.
        AppRun.idle()
        account.findViewById<View>(R.id.account_order_history)!!.performClick()
        // Robolectric records a started activity instead of launching it; nextStartedActivity pops
        // that intent, so the post-purchase screen gets exactly the extras and data the row put in
        // it.
        val next = shadowOf(account).nextStartedActivity
        return app.track(Robolectric.buildActivity(PostPurchaseActivity::class.java, next).setup()).get()
    }

    /**
     * Only TextView children are kept, so every index used in the tests is a position among text
     * lines, not among all child views.
     */
    private fun PostPurchaseActivity.lines(): List<TextView> =
        findViewById<LinearLayout>(R.id.post_purchase_content)!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<TextView>() }

    @Test fun orderHistoryRowListsTheUsersOrdersNewestFirstAndAnOrderShowsItsStoreAndHours() {
        // The account is started before signing in; the signed-out test makes the same call and
        // skips the sign-in.
        Account.start(app, false)
        app.signInWithPasskey("pat.doe@example.com")
        val orders = openOrderHistory()
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().size == 2 }
        assertEquals("Order #200100 · 2026-12-01\nReady for Pickup · $66.94 · Mooresville", orders.lines()[0].text.toString())
        assertTrue(orders.lines()[1].text.startsWith("Order #200087"))

        orders.lines()[1].performClick()
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().size > 2 }
        assertEquals("Order #200087", orders.findViewById<TextView>(R.id.post_purchase_title)!!.text.toString())
        assertTrue(orders.lines()[1].text.startsWith("Cornelius\n20 Lake Rd"))
        assertEquals("Sun: 8:00 AM – 8:00 PM", orders.lines().last().text.toString())
        // The picked-up order's feedback card: the survey opens; a closed card stays closed.
        assertEquals("Picked up on 2026-10-03", orders.findViewById<TextView>(R.id.feedback_footer)!!.text.toString())
        orders.findViewById<View>(R.id.feedback_take_survey)!!.performClick()
        // The survey opens as a started activity whose data URL ends with the order id as a query
        // parameter.
        assertTrue(shadowOf(orders).nextStartedActivity.dataString!!.endsWith("/survey?orderId=200087"))
        orders.findViewById<View>(R.id.feedback_close)!!.performClick()
        // Closing the card removes its close view from the hierarchy, so the wait ends when
        // findViewById returns null.
        StubBackend.awaitUntil { AppRun.idle(); orders.findViewById<View>(R.id.feedback_close) == null }
        // A price match: asked once of the picked-up order, refused for one still to pick up.
        rule.onNodeWithText("Request Price Match").performSemanticsAction(SemanticsActions.OnClick)
        // The Compose button is pressed through its OnClick semantics action rather than a touch,
        // and the confirmation arrives as a text line.
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().any { it.text.startsWith("Price match requested") } }
        orders.onBackPressedDispatcher.onBackPressed()
        orders.lines()[0].performClick()
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().size > 2 }
        rule.onNodeWithText("Request Price Match").performSemanticsAction(SemanticsActions.OnClick)
        // The refusal is appended as the last line of the detail.
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().last().text.startsWith("A price match can be asked") }

        orders.onBackPressedDispatcher.onBackPressed()
        // After back, exactly the two order lines remain, so the detail replaced the list's lines
        // instead of adding to them.
        assertEquals(2, orders.lines().size)
        orders.lines()[1].performClick()
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().size > 2 }
        // Reopening the picked-up order shows no close button, so the card closed earlier stays
        // closed across reopening.
        assertNull(orders.findViewById<View>(R.id.feedback_close))
    }

    @Test fun checkInLinkOfAnOrderWithNothingToPickUpOpensTheNoItemToPickUpScreen() {
        Account.start(app, false)
        app.signInWithPasskey("pat.doe@example.com")
        // The check-in link carries the order number, encoded as URL-safe Base64 with no line
        // wraps, in the orderNumber query parameter of the account intent.
        val link = loadIntent(BottomNavigationItem.ACCOUNT.activityClassName)!!
            .setData(Uri.parse("app://account?orderNumber=" + Base64.encodeToString("999999".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)))
        val account = app.track(Robolectric.buildActivity(AccountActivity::class.java, link).setup()).get()
        // The account screen answers this link by starting the post-purchase screen and finishing
        // itself; waiting on isFinishing waits for that hand-off.
        StubBackend.awaitUntil { AppRun.idle(); account.isFinishing }
        val screen = app.track(Robolectric.buildActivity(PostPurchaseActivity::class.java, shadowOf(account).nextStartedActivity).setup()).get()
        assertEquals("Order #999999 has no items left to pick up.", screen.findViewById<TextView>(R.id.post_purchase_title)!!.text.toString())
    }

    @Test fun signedOutOrderHistorySaysToSignIn() {
        Account.start(app, false)
        val orders = openOrderHistory()
        // With no sign-in, the list ends as a single line whose text equals the orders error
        // string; singleOrNull makes any other line count fail the wait.
        val message = orders.getString(R.string.post_purchase_orders_error)
        StubBackend.awaitUntil { AppRun.idle(); orders.lines().singleOrNull()?.text == message }
    }
}
