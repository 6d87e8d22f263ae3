/*
 * Opens the product page through Intents.PRODUCT_DETAILS in an ActivityScenario and checks its
 * Compose content through an empty compose rule, which attaches to whatever composition the
 * launched activity creates. Each test gets a fresh AppRun with CoreRemoteUtils initialised and
 * closes it afterwards; each scenario is closed by use. Sections are found by scrolling the page's
 * scrollable node to each text, and waits poll the semantics tree for up to ten seconds. Cart and
 * subscription effects are read back from the run's server areas, keyed by item id.
 */
package com.zenmetix.android.feature.select.presentation.views

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.espresso.Espresso
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.zenmetix.android.R
import androidx.test.core.app.ActivityScenario
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.remote.CoreRemoteUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.CartEndpoints
import stubserver.ProductEndpoints

/** The product page as Intents.PRODUCT_DETAILS opens it (the plant lens's and wallet offers' product links), on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    /**
     * The built intent is forced non-null, and the second argument is true in every test.
     */
    private fun open(itemId: String) = ActivityScenario.launch<ProductDetailActivity>(Intents.PRODUCT_DETAILS.buildIntent(itemId, true)!!)

    /** A finger's tap at the text's place on the screen, given to the window on top there (a sheet's own, else the page's). */
    private fun ActivityScenario<ProductDetailActivity>.tapAtPlace(text: String) {
        // The tap point is the node's centre in window coordinates; assertIsDisplayed fails first
        // if the text is not on screen.
        val at = rule.onNodeWithText(text).assertIsDisplayed().fetchSemanticsNode().boundsInWindow.center
        onActivity { page ->
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: page.window
            // Down and up share one timestamp and one point, which views treat as a click rather
            // than a drag.
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
                .forEach { window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x, at.y, 0)) }
        }
        // Lets Compose finish handling the tap before the caller checks what it did.
        rule.waitForIdle()
    }

    /**
     * Passes once at least one node has exactly this text, and throws a timeout after 10 000 ms
     * otherwise.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun productPageShowsTheProductsSectionsForTheUsersStore() {
        // A chosen store is what makes the page show store stock and the aisle row.
        app.chooseStore("28117")
        open("1000101").use {
            waitForText("24-Volt Cordless Drill")
            // performScrollToNode fails when a text is absent, so each entry is both found and
            // scrolled into view.
            listOf("Kobalt", "$99.00", "$129.00", "3.7 out of 5 (3 reviews)", "Free gift with purchase",
                "Pickup: 8 in stock at store 0456", "Delivery: available", "Aisle 12, Bay 4", "• Two-speed gearbox",
                "Voltage: 24 V").forEach { rule.onNode(hasScrollAction()).performScrollToNode(hasText(it)) }
            rule.onAllNodesWithText("Size chart").assertCountEquals(0) // no guide for this product
        }
    }

    @Test fun withoutAStoreOrWithNoStockThereIsNoPickupAisle() {
        // No store is chosen here, so pickup asks for one.
        open("1000402").use {
            waitForText("Pickup: choose a store to see pickup availability")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sold by")) // a marketplace seller's row
            // The substring match catches any text that contains Aisle.
            rule.onAllNodesWithText("Aisle", substring = true).assertCountEquals(0)
        }
    }

    @Test fun addToCartShowsThePostAddToCartSheetWhoseViewCartOpensTheCart() {
        open("1000101").use { scenario ->
            waitForText("24-Volt Cordless Drill")
            // The add button is a classic Button inside the pdp_add_to_cart group, so it is found
            // among that group's children and clicked directly rather than through the compose
            // rule.
            scenario.onActivity { activity ->
                (activity.findViewById<ViewGroup>(R.id.pdp_add_to_cart)!!.children.first { (it as? Button)?.text == "Add to Cart" }).performClick()
            }
            waitForText("Item in cart (1)")
            // The server's cart maps item id to quantity: the drill, once.
            assertEquals(mapOf("1000101" to 1), app.server.area(CartEndpoints::class.java).lines())
            rule.onNodeWithText("Cart subtotal: $99.00").assertExists()
            rule.onNodeWithText("View Cart").performClick()
            rule.waitForIdle()
            // Robolectric records activity starts instead of running them, so the cart's intent is
            // read from the shadow and only its target class is checked.
            scenario.onActivity {
                assertEquals("com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity",
                    shadowOf(it).nextStartedActivity.component?.className)
            }
        }
    }

    @Test fun theSizeChartLinkOpensTheProductsGuideSheet() {
        open("1000402").use {
            waitForText("Two-Piece Toilet")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Size chart"))
            rule.onNodeWithText("Size chart").performClick()
            waitForText("Rough-in size guide")
            rule.onNodeWithText("this toilet fits a 12-inch rough-in", substring = true).assertExists()
            // The open guide sheet takes the back press first.
            Espresso.pressBack() // closes the guide, not the page
            rule.onAllNodesWithText("Rough-in size guide").assertCountEquals(0)
            // The page itself has not begun to finish.
            it.onActivity { page -> assertFalse(page.isFinishing) }
        }
    }

    @Config(qualifiers = "h891dp") // a phone's height: the sheet shows whole
    @Test fun theSubscriptionSectionsSheetAddsTheProductWithTheIntervalPicked() {
        open("6002").use {
            waitForText("Liquid houseplant food")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Subscribe and save 10%"))
            rule.onNodeWithText("Subscribe and save 10%").performClick()
            waitForText("Every 30 days")
            // The 30-day interval picked here is what the product area records as 30 below.
            rule.onNodeWithText("Every 30 days").performClick()
            it.tapAtPlace("Subscribe") // the sheet's button, over the page's own add to cart
            waitForText("Item in cart (1)")
            assertEquals(mapOf("6002" to 1), app.server.area(CartEndpoints::class.java).lines())
            // Subscriptions are kept per item id as the interval in days.
            assertEquals(mapOf("6002" to 30), app.server.area(ProductEndpoints::class.java).subscriptions())
        }
    }

    @Test fun anItemTheServiceDoesNotKnowShowsTheLoadFailure() {
        // An id the service does not know ends in the page's load-failure text.
        open("999").use { waitForText("This product could not be loaded.") }
    }
}
