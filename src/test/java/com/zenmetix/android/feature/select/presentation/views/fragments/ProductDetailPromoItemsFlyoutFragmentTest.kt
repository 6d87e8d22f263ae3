/*
 * Takes the free-gift flyout end to end: it opens the product page, follows the promotion's link
 * into the flyout, picks a gift and adds it together with the product. It then waits for the page
 * to come back, adds a second drill, and opens the cart from the post-add sheet. Compose semantics
 * checks cover the page, while plain view lookups inside onActivity reach the flyout's list and
 * buttons. The server's cart area shows what was sent. Last, the cart screen is built from the
 * intent the page started, and the test checks that the gift line costs nothing while the subtotal
 * counts only the drills.
 */
package com.zenmetix.android.feature.select.presentation.views.fragments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.zenmetix.android.R
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity
import com.zenmetix.android.sdk.StubBackend
import com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CartEndpoints

/** The promotion's free-gift flyout, opened from the product page's promotion section. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPromoItemsFlyoutFragmentTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    /**
     * Returns the direct child of this group that is, or contains, a TextView with exactly this
     * text, searching depth first; it returns null if none matches. Handing back the direct child
     * lets a click land on the whole row, so a row holding the gift's name is returned as the row
     * rather than its label.
     */
    private fun ViewGroup.find(text: String): View? = children.firstNotNullOfOrNull {
        if ((it as? TextView)?.text?.toString() == text) it else (it as? ViewGroup)?.find(text)?.let { _ -> it }
    }

    @Test fun theGiftPickedIsAddedToTheCartWithTheProductAndCostsNothing() {
        ActivityScenario.launch<ProductDetailActivity>(Intents.PRODUCT_DETAILS.buildIntent("1000101", true)!!).use { scenario ->
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Select your free gift").fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Select your free gift"))
            rule.onNodeWithText("Select your free gift").performClick()
            rule.waitForIdle()
            scenario.onActivity {
                // The toolbar title changes to the promotion's name once the flyout is open.
                assertEquals("Free gift with purchase", it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.pdp_toolbar)!!.title)
                // Clicking the gift's row selects it; the stepper's Add to Cart then sends the
                // gift together with the product.
                it.findViewById<RecyclerView>(R.id.itemsList)!!.find("Tape Measure 25-ft")!!.performClick()
                (it.findViewById<ViewGroup>(R.id.qtyStepper)!!.find("Add to Cart") as Button).performClick()
            }
            val cart = app.server.area(CartEndpoints::class.java)
            // Both lines reach the server, one each of the product and the gift.
            rule.waitUntil(10_000) { cart.lines() == mapOf("1000101" to 1, "1000202" to 1) }
            // The flyout closes once the app has the add-to-cart answer, which comes after the server keeps the lines.
            var destination: Int? = null
            // The destination is read inside onActivity on the main thread and kept in a local,
            // because the waitUntil condition itself runs outside that thread.
            rule.waitUntil(10_000) {
                scenario.onActivity {
                    val navHost = it.supportFragmentManager.findFragmentById(R.id.pdp_nav_host) as NavHostFragment
                    destination = navHost.navController.currentDestination?.id
                }
                // Being back on pdp_page means the flyout has closed.
                destination == R.id.pdp_page
            }
            // A second drill from the page's own add to cart: its post-add-to-cart sheet and the cart it opens charge the drills only.
            scenario.onActivity { (it.findViewById<ViewGroup>(R.id.pdp_add_to_cart)!!.find("Add to Cart") as Button).performClick() }
            // Two drills at $99.00 each give $198.00; the gift adds nothing.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Cart subtotal: $198.00").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("View Cart").performClick()
            rule.waitForIdle()
            var viewCart: Intent? = null
            // The started intent is captured so the test can build the cart screen itself, since
            // Robolectric does not start it.
            scenario.onActivity { viewCart = shadowOf(it).nextStartedActivity }
            val cartScreen = app.track(Robolectric.buildActivity(CartCheckoutActivity::class.java, viewCart).setup()).get()
            val lines = cartScreen.findViewById<LinearLayout>(R.id.cart_lines)!!
            // AppRun.idle runs pending work in each poll, so the cart's rows can be added while
            // the test waits.
            StubBackend.awaitUntil { AppRun.idle(); lines.childCount == 2 }
            // Row 1 is the gift, listed after the drills' row at zero cost.
            assertEquals("Kobalt Tape Measure 25-ft × 1 $0.00", (lines.getChildAt(1) as TextView).text.toString())
            assertEquals("Subtotal: $198.00", cartScreen.findViewById<TextView>(R.id.cart_subtotal)!!.text.toString())
        }
    }
}
