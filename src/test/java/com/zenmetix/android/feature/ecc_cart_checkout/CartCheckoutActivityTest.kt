/*
 * Drives the cart screen and its checkout end to end under Robolectric. Items go into the cart
 * through DCCMiniCartRepositoryImpl over HTTP, and CartCheckoutActivity is launched from the
 * intent that the cart navigation item names. The checkout's Compose content is read and touched
 * through an empty Compose rule, while its View parts are reached by id. Each test gets a fresh
 * AppRun from start() and closes it in stop(). The checkout helpers build on each other:
 * openCheckout signs in and reaches the checkout, addCard adds a card, and choosePaypal needs that
 * card's row.
 */
package com.zenmetix.android.feature.ecc_cart_checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.zenmetix.android.R
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.minicart.ecc.data.DCCMiniCartRepositoryImpl
import com.zenmetix.android.core.payment.domain.model.PaypalResponse
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.AddPaymentActivity
import com.zenmetix.android.sdk.StubBackend
import com.zenmetix.blueprint.compose.fundamental.BPSize
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CartEndpoints
import stubserver.StubServer

/** The cart screen as the bottom bar's cart tab opens it, against the stand-in server's one cart. */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutActivityTest {
    /**
     * An empty Compose rule launches no activity of its own; it finds the Compose content of
     * whatever activity the test builds through Robolectric.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Set in start() before every test, so each test talks to its own app run.
     */
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        // Set up before any test makes a request, because test bodies build URLs from
        // CoreRemoteUtils.baseUrl.
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() {
        app.close()
        // Runs every task still queued on the main looper once the app is closed, so posted work
        // does not carry over into the next test.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    private fun openCartTab(): CartCheckoutActivity = openCartTabController().get()

    /**
     * The intent comes from loadIntent with the cart item's activity class name; !! fails the test
     * at once if no intent is found, and setup() takes the activity through create, start and
     * resume before app.track gets the controller.
     */
    private fun openCartTabController() = app.track(
        Robolectric.buildActivity(CartCheckoutActivity::class.java, loadIntent(BottomNavigationItem.CART.activityClassName)!!).setup()
    )

    /**
     * Runs AppRun.idle before every check and passes as soon as at least one node shows the text;
     * if none appears within 10 seconds the test fails.
     */
    private fun awaitText(text: String) = rule.waitUntil(10_000) { AppRun.idle(); rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Throws if the id is not in the activity's layout, so a missing view fails the test at the
     * lookup rather than later.
     */
    private fun <V : View> CartCheckoutActivity.view(id: Int): V = findViewById<V>(id)!!

    /**
     * Reads every child of cart_lines as a TextView, in layout order, so the assertions compare
     * the lines as drawn; a child of any other type throws.
     */
    private fun CartCheckoutActivity.lines() = view<LinearLayout>(R.id.cart_lines).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test fun cartTabShowsWhatTheOtherScreensAddedPricedAndAddedUp() {
        // The mini cart (the AR view's add to cart) fills the one cart; a second add of a product adds to its line.
        val miniCart = DCCMiniCartRepositoryImpl(OkHttpClient())
        // Item 1000101 is added once here and once more on the next line, which is how the cart
        // shows one line with × 2 rather than two lines.
        miniCart.addToCart(listOf(AddToCartPayload("1000101", 1), AddToCartPayload("201", 1))).blockingGet() // a record id and an item number
        miniCart.addToCart(listOf(AddToCartPayload("1000101", 1))).blockingGet()

        val cart = openCartTab()
        StubBackend.awaitUntil { AppRun.idle(); cart.lines().size == 2 }
        // The drill line is 2 × $99.00 = $198.00, and the subtotal is $198.00 + $19.98 = $217.98.
        assertEquals(listOf("Kobalt 24-Volt Cordless Drill × 2 $198.00", "Craftsman 16-oz Claw Hammer × 1 $19.98"), cart.lines())
        assertEquals("Subtotal: $217.98", cart.view<TextView>(R.id.cart_subtotal).text.toString())
        assertEquals(View.GONE, cart.view<TextView>(R.id.cart_empty).visibility)
    }

    @Test fun emptyCartSaysSoAndItsTermsAndPrivacyLinksOpenTheirPages() {
        val cart = openCartTab()
        StubBackend.awaitUntil { AppRun.idle(); cart.view<TextView>(R.id.cart_empty).isShown }
        assertEquals("Subtotal: $0", cart.view<TextView>(R.id.cart_subtotal).text.toString())

        cart.view<View>(R.id.terms_view).performClick()
        AppRun.idle()
        // Only the end of the started activity's data is checked, so the address's host and path
        // prefix may vary.
        assertTrue(shadowOf(cart).nextStartedActivity.dataString!!.endsWith("dp37272_terms_conditions.txt"))
        cart.view<View>(R.id.privacy_view).performClick()
        AppRun.idle()
        assertTrue(shadowOf(cart).nextStartedActivity.dataString!!.endsWith("privacy-and-security-statement.html"))
    }

    @Test fun emailCartChecksTheAddressThenEmailsTheCartAndCloses() {
        DCCMiniCartRepositoryImpl(OkHttpClient()).addToCart(listOf(AddToCartPayload("1000201", 1))).blockingGet()
        val cart = openCartTab()
        val email = cart.view<View>(R.id.cart_email)
        StubBackend.awaitUntil { AppRun.idle(); email.isShown }
        email.performClick()

        // The sheet's only text field is found by its set-text action. "sam@example" has no domain
        // suffix, so Send must show the validation message instead of sending.
        rule.onNode(hasSetTextAction()).performTextInput("sam@example")
        rule.onNodeWithText("Send").performClick()
        rule.onNodeWithText("Enter a valid email address.").assertExists()

        rule.onNode(hasSetTextAction()).performTextReplacement("sam@example.com")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Send").fetchSemanticsNodes().isEmpty() } // the sheet closes
        // Exactly one address was recorded, so the invalid first attempt sent nothing to the
        // server.
        assertEquals(listOf("sam@example.com"), app.server.area(CartEndpoints::class.java).emailedTo)
    }

    /** The checkout as the signed-in user opens it from the cart tab, with one item (of [quantity]) in the cart. */
    private fun openCheckout(quantity: Int = 1): org.robolectric.android.controller.ActivityController<CartCheckoutActivity> {
        // The store is chosen and the user signed in before the cart is filled, so the checkout
        // opens with contact and pickup data for that user and store.
        app.chooseStore("28117")
        app.signIn("pat@example.com", "Garden2024")
        // The quantity goes into a single payload, so the cart always has one line;
        // openCheckout(quantity = 2) gives that line two units.
        DCCMiniCartRepositoryImpl(OkHttpClient()).addToCart(listOf(AddToCartPayload("101", quantity))).blockingGet()
        val controller = openCartTabController()
        val checkout = controller.get().view<View>(R.id.cart_checkout)
        // Idles on every check, since the checkout button is shown only after the cart has loaded.
        StubBackend.awaitUntil { AppRun.idle(); checkout.isShown }
        checkout.performClick()
        awaitText("Add a Payment Method")
        return controller
    }

    /** The payment row's Add a Payment Method: a card through AddPaymentActivity, back to the checkout. */
    private fun addCard(controller: org.robolectric.android.controller.ActivityController<CartCheckoutActivity>) {
        // The row is scrolled into view and touched with a click gesture at its drawn place,
        // rather than given a semantics click.
        rule.onNodeWithText("Add a Payment Method", useUnmergedTree = true).performScrollTo().assertIsDisplayed().performTouchInput { click() }
        // nextStartedActivity takes the intent the checkout has just started, and the card screen
        // is built from that same intent.
        val addCard = Robolectric.buildActivity(AddPaymentActivity::class.java, shadowOf(controller.get()).nextStartedActivity!!).setup().get()
        addCard.findViewById<EditText>(R.id.add_payment_number)!!.setText("4111 1111 1111 1111")
        addCard.findViewById<EditText>(R.id.add_payment_expiry)!!.setText("12/30")
        addCard.findViewById<View>(R.id.add_payment_save)!!.performClick()
        // The card screen finishing is the sign that its save has completed.
        StubBackend.awaitUntil { AppRun.idle(); addCard.isFinishing }
        // Pausing and resuming the checkout mirrors its return from the card screen; the new
        // card's label is then awaited.
        controller.pause().resume()
        awaitText("VISA *1111")
    }

    @Test fun checkoutFromTheCartAddsACardAndPlacesTheOrder() {
        // Contact, pickup and the order total; no card yet, so the order cannot be placed.
        val controller = openCheckout(quantity = 2)
        rule.onNodeWithText("pat@example.com", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("Mooresville", useUnmergedTree = true).assertExists()
        listOf("Ready Within 3 hours", "Have your order brought out to your car", "Curbside Pickup") // the pickup rows' words
            .forEach { rule.onNodeWithText(it, useUnmergedTree = true).performScrollTo().assertIsDisplayed() }
        rule.onNodeWithText("Order Total $211.86", useUnmergedTree = true).assertExists()
        // A node matches only if it carries both texts, here the cart tab with a badge of 1.
        rule.onNode(hasText("Cart") and hasText("1")).assertExists() // the cart tab's badge: one line
        addCard(controller)
        // With the card added, its single text field takes the three-digit code.
        rule.onNode(hasSetTextAction()).performTextInput("123")
        // The bottom bar holds its footer and the button: a tap at the button's place places the order.
        rule.onNodeWithText("Place Order $198.00").assertIsEnabled().assertIsDisplayed().assertHeightIsAtLeast(BPSize.buttonHeight)
            .performClick()
        awaitText("Order 200000001 is placed")
        assertEquals("pat@example.com", app.server.area(CartEndpoints::class.java).orders["200000001"]!!
            .getAsJsonObject("contactInformation").get("email").asString)
        rule.onNodeWithText("Kobalt 24-Volt Cordless Drill × 2 $198.00").assertExists() // the line total, as the cart showed it
        rule.onAllNodesWithText("Add Items to This Order", useUnmergedTree = true).assertCountEquals(1)

        // Back leaves the placed order for the cart, read again: empty, no checkout, and no badge on the cart tab.
        controller.get().onBackPressedDispatcher.onBackPressed()
        StubBackend.awaitUntil { AppRun.idle(); controller.get().view<TextView>(R.id.cart_empty).isShown }
        // The badge can clear after the empty cart is drawn, so this waits separately until no
        // node carries both the tab's text and the badge.
        rule.waitUntil(10_000) { AppRun.idle(); rule.onAllNodes(hasText("Cart") and hasText("1")).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("Place Order", substring = true).assertCountEquals(0)
    }

    @Test fun checkoutContactSheetChecksTheEmailAndSavesTheContact() {
        openCheckout()
        rule.onNodeWithText("Contact Information").performSemanticsAction(SemanticsActions.OnClick)
        // The email field is found by its label. A value without a domain suffix must show the
        // message and leave Save disabled.
        rule.onNode(hasSetTextAction() and hasText("Email (required)")).performTextReplacement("sam@example")
        rule.onNodeWithText("Please enter a valid email address.").assertExists()
        rule.onNodeWithText("Save").assertIsNotEnabled()

        rule.onNode(hasSetTextAction() and hasText("Email (required)")).performTextReplacement("sam@example.com")
        rule.onNode(hasSetTextAction() and hasText("Mobile Number")).performTextReplacement("704 555 0100")
        rule.onNodeWithText("Save").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        // "704 555 0100" typed is shown formatted as "(704) 555-0100", which proves the saved
        // contact was read back.
        awaitText("(704) 555-0100") // the checkout read again, with the contact saved
        rule.onNodeWithText("sam@example.com", useUnmergedTree = true).assertExists()
    }

    @Test fun checkoutContactSheetsPrivacyLinkOpensThePrivacyStatement() {
        val controller = openCheckout()
        rule.onNodeWithText("Contact Information").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Privacy Policy").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.idle()
        assertTrue(shadowOf(controller.get()).nextStartedActivity.dataString!!.endsWith("privacy-and-security-statement"))
    }

    @Test fun checkoutAddsThenRemovesAnAlternatePickupPerson() {
        openCheckout()
        rule.onNodeWithText("Add an Alternate Pickup Person").performSemanticsAction(SemanticsActions.OnClick)
        // Each field is matched by a label containing its title. The email value lacks a domain
        // suffix and triggers the error checked next.
        mapOf("First Name" to "Lee", "Last Name" to "Park", "Email" to "lee@example", "Phone" to "704 555 0123").forEach { (title, text) ->
            rule.onNode(hasSetTextAction() and hasText(title, substring = true)).performTextReplacement(text)
        }
        rule.onNodeWithText("Enter a valid email address.").assertExists()
        rule.onNode(hasSetTextAction() and hasText("Email", substring = true)).performTextReplacement("lee@example.com")
        rule.onNodeWithText("Save Pickup Person").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        awaitText("Lee Park") // the checkout read again, with the person kept

        rule.onNodeWithText("Lee Park", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Remove Alternate Pickup Person").performSemanticsAction(SemanticsActions.OnClick)
        awaitText("Add an Alternate Pickup Person")
    }

    @Test fun checkoutBillingAddressRowChecksTheZipCodeThenSavesTheAddress() {
        openCheckout()
        rule.onNodeWithText("Add the billing address").performSemanticsAction(SemanticsActions.OnClick)
        awaitText("Save Billing Address")
        // "2811" has four digits and must be refused. "nc" is typed in lower case and later shows
        // as NC in the saved address.
        mapOf("First Name" to "Pat", "Last Name" to "Lee", "Street" to "12 Oak St", "City" to "Mooresville", "State" to "nc", "ZIP" to "2811")
            .forEach { (title, text) -> rule.onNode(hasSetTextAction() and hasText(title, substring = true)).performTextReplacement(text) }
        rule.onNodeWithText("Save Billing Address").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Enter a 5-digit ZIP code.").assertExists()
        rule.onNode(hasSetTextAction() and hasText("ZIP", substring = true)).performTextReplacement("28117")
        rule.onNodeWithText("Save Billing Address").performSemanticsAction(SemanticsActions.OnClick)
        // The saved address is shown as the name on one line, then the street, city, state and ZIP
        // joined by commas.
        awaitText("Pat Lee\n12 Oak St, Mooresville, NC, 28117") // back on the checkout, read again with the address
        rule.onNodeWithText("Pat Lee\n12 Oak St, Mooresville, NC, 28117").performSemanticsAction(SemanticsActions.OnClick)
        awaitText("12 Oak St") // the row opens the address to edit
    }

    /** The card's payment row opens the payments screen; its PayPal option (or the [option] named) goes back to the checkout. */
    private fun choosePaypal(controller: org.robolectric.android.controller.ActivityController<CartCheckoutActivity>, option: String = "PayPal") {
        val cart = shadowOf(controller.get())
        rule.onNodeWithText("VISA *1111", useUnmergedTree = true).performScrollTo().assertIsDisplayed().performTouchInput { click() }
        val toPayments = cart.nextStartedActivity!!
        val payments = Robolectric.buildActivity(AddPaymentActivity::class.java, toPayments).setup().get()
        // Takes the first child whose text equals option; if no option has that text, first throws
        // and the test fails.
        payments.findViewById<LinearLayout>(R.id.add_payment_other_options)!!.let { options ->
            (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == option }.performClick()
        }
        // Delivers the payments screen's result code and intent to the checkout as the reply to
        // the intent that opened it.
        cart.receiveResult(toPayments, shadowOf(payments).resultCode, shadowOf(payments).resultIntent)
    }

    @Test fun checkoutPaysWithPayPalChosenOnThePaymentsScreen() {
        val controller = openCheckout()
        addCard(controller)
        val cart = shadowOf(controller.get())
        choosePaypal(controller)
        awaitText("Add a Payment Method") // the card removed: PayPal pays instead
        rule.onNodeWithText("Continue with PayPal").assertIsEnabled().assertIsDisplayed().performClick()

        val toPaypal = cart.nextStartedActivity!!
        // Only create() runs, and the result it has set by then is handed back to the checkout.
        val paypal = Robolectric.buildActivity(PaypalPaymentActivity::class.java, toPaypal).create().get()
        cart.receiveResult(toPaypal, shadowOf(paypal).resultCode, shadowOf(paypal).resultIntent)
        rule.waitUntil(10_000) { AppRun.idle(); rule.onAllNodesWithText("Paypal *", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Continue with PayPal").assertIsDisplayed().performClick()
        awaitText("Order 200000001 is placed")
        // The placed order's payments hold a single entry, so the card is no longer among them.
        assertEquals("[\"Paypal\"]", app.server.area(CartEndpoints::class.java).orders["200000001"]!!.get("payments").toString())
    }

    @Test fun checkoutSaysSoWhenPayPalsApprovalIsRefused() {
        val controller = openCheckout()
        addCard(controller)
        choosePaypal(controller)
        awaitText("Add a Payment Method")
        rule.onNodeWithText("Continue with PayPal").performClick()
        val toPaypal = shadowOf(controller.get()).nextStartedActivity!!
        val refused = PaypalResponse("x", "pat@example.com") // a token the service refuses
        // The result is built by hand, with the response under the "paypalResponse" extra, rather
        // than coming from the PayPal activity.
        shadowOf(controller.get()).receiveResult(toPaypal, Activity.RESULT_OK, Intent().putExtra("paypalResponse", refused))
        awaitText("Your change could not be saved. Try again.")
        // After the failure the button is enabled again, so the user can retry.
        rule.onNodeWithText("Continue with PayPal").assertIsEnabled()
    }

    @Test fun checkoutSaysSoWhenTheLeaseToOwnPayloadCannotBeRead() {
        val controller = openCheckout()
        addCard(controller)
        choosePaypal(controller, "Lease to Own")
        awaitText("Continue with Lease-to-Own")
        // The progressive endpoint now answers 200 with an HTML body instead of the payload the
        // checkout reads.
        app.server.handle("/api/dcc/checkout/1/progressive") { StubServer.respond(it, 200, "<html>busy</html>") }
        rule.onNodeWithText("Continue with Lease-to-Own").performClick()
        awaitText("Your change could not be saved. Try again.")
    }

    @Test fun checkoutKeepsPayingByCardWhenTheCardCannotBeRemoved() {
        val controller = openCheckout()
        addCard(controller)
        // The DELETE goes straight to the server, so the checkout's own later removal of the card
        // finds it missing.
        OkHttpClient().newCall(Request.Builder().url(CoreRemoteUtils.baseUrl + "api/dcc/checkout/1/payments/CC_1111").delete().build())
            .execute().close() // the card is gone from the checkout meanwhile
        choosePaypal(controller)
        awaitText("Your change could not be saved. Try again.")
        // With one unit at $99.00 the total is unchanged, and the order is still placed by card.
        rule.onNodeWithText("Place Order $99.00").assertExists()
    }

    @Test fun checkoutGiftCardRowAppliesATypedGiftCard() {
        val controller = openCheckout()
        addCard(controller)
        rule.onNodeWithText("$67.50 AVAILABLE", useUnmergedTree = true).assertExists() // the two cards of the user
        rule.onNodeWithText("My Gift Cards").performSemanticsAction(SemanticsActions.OnClick)
        // The card number is typed into the sheet's only text field.
        rule.onNode(hasSetTextAction()).performTextInput("6006491234567890123")
        rule.onNodeWithText("Apply Gift Card").performSemanticsAction(SemanticsActions.OnClick)
        awaitText("$42.50 APPLIED") // the typed card pays up to its balance
    }
}
