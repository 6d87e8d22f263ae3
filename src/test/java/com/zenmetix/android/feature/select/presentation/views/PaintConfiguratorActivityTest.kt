/*
 * Drives the paint configurator's colour wall under Robolectric at a fixed phone size. Each test
 * opens the wall through an intent that carries the wall view type and a starting colour. Each
 * test gets a fresh AppRun with CoreRemoteUtils initialised on its context, and the run is closed
 * afterwards. Small helpers walk the view tree to find the colour grid, the selected colour's name
 * and the family icons. The tests poll with awaitUntil because the grid and the selection fill in
 * after the backend answers, and they then pin the item counts and names that data yields.
 */
package com.zenmetix.android.feature.select.presentation.views

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.PaintConfiguratorViewType
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.PaintProductUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfigIconView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorGridColorItemView
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorSelectedColorView
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorSearchFragment
import com.zenmetix.android.sdk.StubBackend.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The paint configurator's colour wall, started by its intent extras (a colour wall on a colour) and link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaintConfiguratorActivityTest {
    /**
     * Made in start before every test and closed in stop, so no activity or server state carries
     * from one test to the next.
     */
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        // Initialised with the run's context before any activity is built, so the screens' remote
        // calls find it ready.
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    /**
     * Returns the activity once setup has taken it through create, start and resume. The default
     * colour is the one the first test expects to be selected when the wall opens.
     */
    private fun openColourWall(colour: PaintProductUIModel = PaintProductUIModel(colorName = "Harbor Blue", colorFamily = "Blue")): PaintConfiguratorActivity {
        val intent = Intent(app.context, PaintConfiguratorActivity::class.java)
            .setData(Uri.parse("https://shop.example/paint/colour-wall"))
            .putExtra("paintConfiguratorDetail", PaintConfiguratorViewType.PAINT_COLOR_WALL.viewType)
            .putExtra("paintConfiguratorAttributes", colour)
        return app.track(Robolectric.buildActivity(PaintConfiguratorActivity::class.java, intent).setup()).get()
    }

    /** The colour grid: the list beside the divider (the browse pages hold lists of the same id). */
    private fun PaintConfiguratorActivity.grid(): RecyclerView =
        (findViewById<View>(R.id.mainDivider)!!.parent as ViewGroup).let { root ->
            (0 until root.childCount).map(root::getChildAt).first { it.id == R.id.recyclerView } as RecyclerView
        }
    /**
     * Reads the selected-colour view's name text; tests that do not know the final name first wait
     * for it to be non-empty.
     */
    private fun PaintConfiguratorActivity.selectedColour() =
        findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding.primaryText.text.toString()

    /**
     * Collects every view of the given type, depth first, with this view before its children and
     * the children in order. A view that is not a ViewGroup yields at most itself, so a layout
     * holding two icon views yields those two in layout order.
     */
    private fun <V : View> View.all(type: Class<V>): List<V> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * Clicks the root of the first family icon in the window whose label equals name. It throws
     * NoSuchElementException when no icon carries that label.
     */
    private fun PaintConfiguratorActivity.tapFamily(name: String) =
        window.decorView.all(PaintConfigIconView::class.java).first { it.binding.label.text == name }.binding.rootView.performClick()

    @Test fun colourWallOpensOnTheHandedColourThenPicksAColourAndBrowsesAFamily() {
        val wall = openColourWall()
        // The handed colour's family gives three swatches with that colour selected. Position 1
        // must also be laid out by then, because findViewHolderForAdapterPosition returns null for
        // an unbound row and the !! would throw.
        awaitUntil { wall.grid().adapter?.itemCount == 3 && wall.selectedColour() == "Harbor Blue" }

        (wall.grid().findViewHolderForAdapterPosition(1)!!.itemView as PaintConfiguratorGridColorItemView).binding.colorSwatch.performClick()
        awaitUntil { wall.selectedColour() == "Morning Sky" }
        assertEquals(3, wall.grid().adapter!!.itemCount) // a tap asks for the colour's scenes only

        // Tapping the Gray family reloads the grid with that family alone: one swatch, and the
        // selection moves to it.
        wall.tapFamily("Gray")
        awaitUntil { wall.grid().adapter?.itemCount == 1 && wall.selectedColour() == "Pebble Gray" }
    }

    @Test fun colourWallOpensOnAHandedColourThatIsNotFirstInItsFamily() {
        // This colour is not first in its family, so selecting the grid's first entry would give
        // the wrong name.
        val wall = openColourWall(PaintProductUIModel(colorName = "Rose Petal", colorFamily = "Red"))
        awaitUntil { wall.grid().adapter?.itemCount == 2 && wall.selectedColour().isNotEmpty() }
        // The name is read only after AppRun.settle has run over the window, so its visibility and
        // width come from a finished layout.
        AppRun.settle(wall.window.decorView)
        val name = wall.findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding.primaryText
        // The name must be visible with a real width, not just hold the right text in a view laid
        // out at zero size.
        assertTrue(name.isShown && name.width > 0)
        assertEquals("Rose Petal", name.text.toString())
    }

    @Test fun colourWallOpenedOnAColourItsFamilyLacksSelectsTheColourTheGridMarks() {
        // The Blue family's three swatches do not include the handed colour, so the selection
        // falls back to the swatch the grid marks, which is Harbor Blue.
        val wall = openColourWall(PaintProductUIModel(colorName = "Midnight Plum", colorFamily = "Blue"))
        awaitUntil { wall.grid().adapter?.itemCount == 3 && wall.selectedColour().isNotEmpty() }
        assertEquals("Harbor Blue", wall.selectedColour())
        // The selected colour's action button then moves navigation to the select-detail
        // destination.
        AppRun.tap(wall.findViewById<PaintConfiguratorSelectedColorView>(R.id.selectedColorView)!!.binding.actionButton)
        awaitUntil { wall.navController.currentDestination?.id == R.id.paintConfig_select_detail_fragment }
    }

    @Test fun aFamilyWithNoColoursSaysTheColoursCouldNotBeLoaded() {
        val wall = openColourWall()
        // Waiting for the first grid means the count of three checked later is the grid that was
        // already there, not a new load.
        awaitUntil { wall.grid().adapter?.itemCount == 3 }

        wall.tapFamily("Brown")
        // A family with no colours shows the unavailable text as a toast.
        awaitUntil { ShadowToast.getTextOfLatestToast() == wall.getString(R.string.paint_colors_unavailable) }
        // The empty answer leaves the earlier three swatches in place rather than clearing the
        // grid.
        assertEquals(3, wall.grid().adapter!!.itemCount)
        // back from the search, the rebuilt wall shows the grid it had; the failure is not told again
        AppRun.tap(wall.findViewById(R.id.innerSearchBar)!!)
        awaitUntil { wall.navController.currentDestination?.id == R.id.paintConfiguratorSearchFragment }
        wall.onBackPressedDispatcher.onBackPressed()
        // Counts swatch views that are actually shown in the window, not the adapter's items, so
        // the rebuilt wall has to draw all three.
        awaitUntil { wall.window.decorView.all(PaintConfiguratorGridColorItemView::class.java).count { it.isShown } == 3 }
        assertEquals("Harbor Blue", wall.selectedColour())
        // One toast across the whole test: the Brown failure is not shown again when the wall is
        // rebuilt.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test fun theSearchBarOpensTheColourSearchWhichFiltersByNameOrNumber() {
        val wall = openColourWall()
        awaitUntil { wall.selectedColour() == "Harbor Blue" }
        wall.findViewById<View>(R.id.innerSearchBar)!!.performClick()
        // The search screen is the nav host's primary navigation fragment. The safe cast gives
        // null while another destination is current, so results stays null until the search opens.
        fun search() = wall.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as? PaintConfiguratorSearchFragment
        fun results() = search()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount
        // With an empty query, the search lists all nine colours.
        awaitUntil { results() == 9 }

        val query = wall.findViewById<EditText>(R.id.searchInput)!!
        // A name query: "sage" matches one colour.
        query.setText("sage")
        awaitUntil { results() == 1 }
        // A number query: "r-30" matches two colours.
        query.setText("r-30")
        awaitUntil { results() == 2 }
        query.setText("ultraviolet")
        // With no match the list is empty and the fragment's label becomes visible.
        awaitUntil { results() == 0 && search()!!.binding.label.visibility == View.VISIBLE }
    }
}
