/*
 * Builds the bottom bar on a bare ComponentActivity and checks its tabs, its three badges and the
 * Account tab against a local StubServer. The bar comes only from the app component's activity
 * lifecycle callbacks, registered on the application before the activity launches; after a tap the
 * test reads the callbacks' own state and the activity they started.
 */
package com.zenmetix.android.core.compose

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.controller.mylowes.AccountActivity
import com.zenmetix.android.controller.root.DeviceRecomposers
import com.zenmetix.android.core.R
import com.zenmetix.android.core.bottomnavigation.BottomNavigationItem
import com.zenmetix.android.dagger.component.DaggerAppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.CartEndpoints
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
// the bar built alone: the plain Application, not the app's, which registers the bar's callbacks of its own
@Config(application = Application::class)
class BottomNavigationBarTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Port 0 lets the server take any free port; its url() is what the prefs point at.
     */
    private val server = StubServer.start(0)

    @Before fun start() = DeviceRecomposers.install()

    @After fun stop() {
        DeviceRecomposers.uninstall()
        server.stop()
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun activityWithTheBarShowsTabsAndBadgesFromTheServices() {
        val app: Application = ApplicationProvider.getApplicationContext()
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        // Three lines whose quantities sum to 4; the cart badge awaited below reads 3, so it
        // counts lines.
        server.area(CartEndpoints::class.java).run { add("1000101", 1); add("1000201", 2); add("1000202", 1) }
        // A fresh Dagger component built from the application; its callbacks are registered before
        // launch so they see the activity's whole lifecycle.
        val callbacks = DaggerAppComponent.factory().create(app).bottomNavActivityLifecycleCallbacks()
        app.registerActivityLifecycleCallbacks(callbacks)

        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity { it.setContentView(ComposeView(it).apply { id = R.id.bottom_navigation_bar }) }
        // launch has already resumed the activity before the ComposeView got its id, so stepping
        // back to CREATED and up to RESUMED runs the resume callbacks again with the bar's view in
        // place.
        scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)

        listOf("Home", "Wallet", "Cart", "Account").forEach { rule.onNodeWithText(it).assertExists() }
        waitForText("3") // cart lines
        waitForText("2") // active wallet cards
        waitForText("1") // unread inbox messages

        // The account tab is marked and opens the account screen.
        rule.onNodeWithText("Account").performClick()
        rule.waitForIdle()
        assertEquals(BottomNavigationItem.ACCOUNT, callbacks.selectedItem)
        assertTrue(callbacks.accountBadgeProvider.accountTabSelection.isSelected())
        // The tap's effect is read as the next activity the shadow recorded as started, compared
        // by class name.
        scenario.onActivity { assertEquals(AccountActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className) }
    }
}
