/*
 * Opens the in-store mode activity after a store is chosen through AppRun, then checks the
 * screen's Compose texts once its loaded content appears. One test fixes which banners and areas
 * show and which are left out. The other checks that tapping a banner whose link no activity can
 * open neither crashes the screen nor finishes it. AppRun is created fresh for each test and
 * closed after it.
 */
package com.zenmetix.android.feature.instore.presentation

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-store mode landing screen as its host activity's intent opens it, for the user's store, against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InStoreModeActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    @Test fun theStoresBannersAndThePopularAreasOfItsBestSellersShow() {
        // The store is chosen before the activity is built, so the screen's first load already
        // sees it.
        app.chooseStore("28117") // Mooresville, 0456
        app.track(Robolectric.buildActivity(InStoreModeActivity::class.java, Intent(app.context, InStoreModeActivity::class.java)).setup())

        // Garden Center is the signal that the content has arrived; the texts after it are
        // asserted at once, with no further waiting.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Garden Center")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Mooresville").assertExists()
        rule.onNodeWithText("Paint event: 20% off interior paint").assertExists()
        rule.onNodeWithText("Spring savings on outdoor power").assertExists()
        // The negative checks pin down what the screen leaves out, so a change that shows every
        // banner or every area fails here.
        rule.onNodeWithText("Visit the Pro Desk near entrance B").assertDoesNotExist()
        rule.onNodeWithText("Tools").assertExists()
        rule.onNodeWithText("Lumber").assertDoesNotExist()
    }

    @Test fun aBannerWhoseLinkNoAppOpensLeavesTheScreenShown() {
        app.chooseStore("28117") // Mooresville, 0456
        val activity = app.track(Robolectric.buildActivity(InStoreModeActivity::class.java,
            Intent(app.context, InStoreModeActivity::class.java)).setup()).get()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Paint event: 20% off interior paint")).fetchSemanticsNodes().isNotEmpty() }
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, so the click below takes the path where the link cannot be
        // opened.
        shadowOf(app.context as Application).checkActivities(true) // no browser on this device

        rule.onNodeWithText("Paint event: 20% off interior paint").performClick()

        rule.onNodeWithText("Mooresville").assertExists()
        // After the failed launch, the screen must still be shown and the activity must not be
        // finishing.
        assertFalse(activity.isFinishing)
    }
}
