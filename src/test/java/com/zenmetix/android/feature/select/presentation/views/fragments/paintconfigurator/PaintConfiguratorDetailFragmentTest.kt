/*
 * Robolectric tests for the paint configurator, mostly driven through PaintConfiguratorActivity
 * opened on the colour wall with an intent. A fresh AppRun is created before each test and closed
 * after it; every helper uses its context and server. The helpers must be called in order:
 * openColourWall first, then customizeAndBuy, which presses the selected colour's action button
 * and waits until brands() finds two brand rows. brands() reaches the detail fragment's
 * RecyclerView and collects its rows using the recursive view search all(). The last test binds
 * PaintConfiguratorPropertyAdapter directly, without an activity.
 */
package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.PaintConfiguratorViewType
import com.zenmetix.android.feature.ecc_cart_checkout.CartCheckoutActivity
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.PaintProductUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorPropertyUIModel
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity
import com.zenmetix.android.feature.select.presentation.views.adapter.PaintConfiguratorPropertyAdapter
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorDetailHeaderView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorGridColorItemView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorPropertyBrandView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorSelectedColorView
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import com.zenmetix.android.sdk.StubBackend.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.CartEndpoints

/** Configure and buy: from the colour wall's "customize and buy" to the detail screen and the cart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaintConfiguratorDetailFragmentTest {
    /**
     * Assigned in start and closed in stop, so no state carries from one test to the next.
     */
    private lateinit var app: AppRun

    /**
     * The rule is empty and attaches to compositions the activities create; the sheen test uses it
     * to find and click Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun start() {
        app = AppRun("10:00")
        // CoreRemoteUtils is initialised on this run's context before any test builds an activity.
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    /**
     * The intent asks for the colour wall with a product named "Harbor Blue"; customizeAndBuy
     * waits for that exact name.
     */
    private fun openColourWall(): PaintConfiguratorActivity {
        val intent = Intent(app.context, PaintConfiguratorActivity::class.java)
            .putExtra("paintConfiguratorDetail", PaintConfiguratorViewType.PAINT_COLOR_WALL.viewType)
            .putExtra("paintConfiguratorAttributes", PaintProductUIModel(colorName = "Harbor Blue", colorFamily = "Blue"))
        // setup() takes the activity through create, start and resume; track registers the
        // controller with the run, and get() returns the activity.
        return app.track(Robolectric.buildActivity(PaintConfiguratorActivity::class.java, intent).setup()).get()
    }

    /**
     * Pre-order depth-first search: the receiver comes first if it is of the given type, then the
     * matches in each child in index order; a view that is not a ViewGroup ends the recursion.
     */
    private fun <V : View> View.all(type: Class<V>): List<V> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * The safe cast yields null while another destination is current, but a missing nav host
     * throws at the !!.
     */
    private fun PaintConfiguratorActivity.detail() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as? PaintConfiguratorDetailFragment

    private fun PaintConfiguratorActivity.customizeAndBuy() {
        // The button is pressed only once the wall shows the colour from the intent.
        awaitUntil { findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding.primaryText.text == "Harbor Blue" }
        findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding.actionButton.performClick()
        // brands() returns an empty list until the detail list exists, so this keeps polling.
        awaitUntil { brands().size == 2 }
    }

    /** The detail list's rows once laid out, scrolled to its end (the brands). */
    private fun PaintConfiguratorActivity.brands(): List<PaintConfiguratorPropertyBrandView> {
        // An absent fragment, view or list gives an empty list rather than a throw, which suits
        // the polling callers.
        val list = detail()?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        // Brand rows sit at the end of the list, e.g. 8 items scroll to position 7; without an
        // adapter, (1) - 1 scrolls to 0.
        list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
        // Lets the scroll's layout pass run, so the rows are attached before the search.
        AppRun.idle()
        // Only rows attached as children are found; rows scrolled off screen are missed.
        return list.all(PaintConfiguratorPropertyBrandView::class.java)
    }

    @Test fun customizeAndBuyOpensTheColoursPaintsAndAddsTheChosenBrandToTheCart() {
        val wall = openColourWall()
        wall.customizeAndBuy()
        // The same Button reference is polled later until it becomes enabled.
        val add = wall.detail()!!.view!!.all(Button::class.java).first { it.text == "Add to Cart" }
        assertFalse(add.isEnabled) // no brand chosen yet, which does not make the paint unavailable
        // No visible unavailable label either: "nothing chosen" must not read as "paint
        // unavailable".
        assertFalse(wall.detail()!!.view!!.all(TextView::class.java).any { it.isShown && it.text == wall.getString(R.string.add_to_cart_currently_unavailable) })
        val signature = wall.brands().first { it.binding.subtitleText.text == "Valspar Signature" }
        // first open: the paints priced in the size shown selected, a gallon
        assertEquals(listOf("Gallon"), wall.detail()!!.view!!.all(TextView::class.java).filter { it.isSelected }.map { it.text.toString() }.filter { it in listOf("Sample", "Quart", "Gallon") })
        // The Signature row's price for the gallon size.
        assertEquals("42.98", signature.binding.subtitleValue.text.toString())
        signature.binding.brandLayout.performClick()
        // Enabling happens asynchronously after the brand click, so the test waits before
        // pressing.
        awaitUntil { add.isEnabled }
        add.performClick()

        // The test waits for the return to the selected colour destination before reading the
        // server.
        awaitUntil { wall.navController.currentDestination?.id == R.id.paintConfigSelectedColorFragment }
        // The server's cart area must hold exactly one entry, "8103" mapped to 1.
        assertEquals(mapOf("8103" to 1), app.server.area(CartEndpoints::class.java).lines())
        // the cart tab shows the paint at its price
        val cart = app.track(Robolectric.buildActivity(CartCheckoutActivity::class.java, loadIntent(BottomNavigationItem.CART.activityClassName)!!).setup()).get()
        // cart_lines comes from the app module's R, not the feature's R.
        val lines = cart.findViewById<ViewGroup>(com.zenmetix.android.R.id.cart_lines)!!
        // idle inside the poll runs the work queued since the last check.
        awaitUntil { AppRun.idle(); lines.childCount == 1 }
        assertEquals("Valspar Signature Paint, Gallon × 1 \$42.98", (lines.getChildAt(0) as TextView).text.toString())
    }

    /** A press and release at the view's centre, dispatched to its window as a finger would. */
    private fun View.touch() {
        // Fails early and names the view, because a hidden or zero-sized view has no centre for
        // the touch to land on.
        assertTrue("not shown with a size: $this", isShown && width > 0 && height > 0)
        // Window coordinates, matching the root view the events are sent to.
        val at = IntArray(2).also { getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Down and up share one timestamp and meta state 0; a view at (100, 200) sized 80×40
            // is touched at (140, 220).
            rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + width / 2f, at[1] + height / 2f, 0))
        }
        // Runs the click handling that the release posts.
        AppRun.idle()
    }

    @Test fun theWallShowsItsColoursAgainAfterASwatchIsTouchedAndTheSearchClosed() {
        val wall = openColourWall()
        // A lambda, so each call searches again as the grid rebuilds; only shown swatches count.
        val swatches = { wall.window.decorView.all(PaintConfiguratorGridColorItemView::class.java).filter { it.isShown } }
        awaitUntil { swatches().size > 1 }
        // The second swatch gets a real touch, not performClick.
        swatches()[1].binding.colorSwatch.touch()
        val selected = { wall.findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding }
        awaitUntil { selected().primaryText.text == "Morning Sky" }
        // Touching the inner search bar opens the search destination; back should return without
        // losing the selection.
        selected().innerSearchBar.touch()
        awaitUntil { wall.navController.currentDestination?.id == R.id.paintConfiguratorSearchFragment }
        wall.onBackPressedDispatcher.onBackPressed()

        // Both conditions must hold together: back on the selected colour and the grid
        // repopulated.
        awaitUntil { wall.navController.currentDestination?.id == R.id.paintConfigSelectedColorFragment && swatches().size > 1 }
        assertEquals("Morning Sky", selected().primaryText.text.toString())
    }

    @Test fun helpMeChooseASheenReloadsThePaintsThatComeInIt() {
        // The flag is committed synchronously before the activity is created.
        app.context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE).edit().putBoolean("ENABLE_HELP_ME_CHOOSE", true).commit()
        val wall = openColourWall()
        wall.customizeAndBuy()
        val list = wall.detail()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Header rows are at the top, so the list scrolls there and idles to lay them out.
        list.scrollToPosition(0)
        AppRun.idle()
        // The chip of the header reading "Satin" opens the help-me-choose sheet.
        list.all(PaintConfiguratorDetailHeaderView::class.java).first { it.binding.detailModelNumber.text == "Satin" }.binding.detailChip.performClick()

        // The sheet is Compose, so the test polls with idle until "Semi-Gloss" appears.
        awaitUntil { AppRun.idle(); compose.onAllNodesWithText("Semi-Gloss").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Compare Sheen").assertExists()
        compose.onNodeWithText("Semi-Gloss").performClick()
        // only one of the colour's two paints comes in semi-gloss (interior, gallon)
        awaitUntil { wall.brands().map { it.binding.subtitleText.text } == listOf("Valspar Duramax") }
        // the sheet's composition lives in its own window: closing the sheet disposes it
        (wall.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .single { it is PaintConfiguratorHelpMeChooseFragment } as PaintConfiguratorHelpMeChooseFragment).dismiss()
        // Lets the dismissal finish before stop closes the run.
        AppRun.idle()
    }

    @Test fun theConfiguratorOpenedOnAColourThePaintServiceDoesNotKnowSaysSo() {
        val intent = Intent(app.context, PaintConfiguratorActivity::class.java)
            .putExtra("paintConfiguratorDetail", PaintConfiguratorViewType.PAINT_CONFIGURATOR.viewType)
            .putExtra("paintConfiguratorAttributes", PaintConfiguratorDetailRequest("Nowhere", "X-000", "1,2,3"))
        val screen = app.track(Robolectric.buildActivity(PaintConfiguratorActivity::class.java, intent).setup()).get()
        // The text is searched across the whole window, not just the detail fragment.
        val message = screen.getString(R.string.add_favorite_failed_message)
        awaitUntil { AppRun.idle(); screen.window.decorView.all(TextView::class.java).any { it.text == message } }
        // The detail list stays empty: its adapter has zero items.
        assertEquals(0, screen.detail()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test fun aTileOrBrandRecycledFromAnUnavailablePaintShowsAnAvailableOneUndimmedAndUnlabelled() {
        // No RecyclerView is involved; each holder gets a bare FrameLayout as parent.
        val adapter = PaintConfiguratorPropertyAdapter()
        // The check runs for size tiles and brand rows, each with a new holder.
        listOf(PaintConfiguratorProperty.SIZE, PaintConfiguratorProperty.BRAND).forEach { property ->
            adapter.items = listOf(PaintConfiguratorPropertyUIModel(property, attributeName = "Quart", isAvailable = false))
            val holder = adapter.onCreateViewHolder(FrameLayout(app.context), adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            adapter.items = listOf(PaintConfiguratorPropertyUIModel(property, attributeName = "Gallon", isAvailable = true))
            // Rebinds the same holder, first bound to an unavailable item, to an available one, as
            // recycling would.
            adapter.onBindViewHolder(holder, 0)
            // Every view in the item, the root included, must be back at full alpha.
            assertTrue(holder.itemView.all(View::class.java).all { it.alpha == 1f })
            assertFalse(holder.itemView.all(TextView::class.java).any { it.visibility == View.VISIBLE && it.text == app.context.getString(R.string.paint_unavailable) })
        }
    }
}
