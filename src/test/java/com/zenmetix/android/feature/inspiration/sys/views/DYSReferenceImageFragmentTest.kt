/*
 * Drives the Discover Your Style flow inside a Robolectric activity, with an empty Compose rule
 * that attaches to whatever Compose content the tracked activity shows. Each test gets a fresh
 * AppRun, whose context initialises the remote utilities before any screen is built, and the
 * AppRun is closed afterwards. The test clicks the first tile of the collection, then the enabled
 * find button, and waits for the style screen's texts to appear.
 */
package com.zenmetix.android.feature.inspiration.sys.views

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.inspiration.sys.DiscoverYourStyleActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Discover Your Style as its host activity's intent opens it, against the stand-in inspiration engine. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DYSReferenceImageFragmentTest {
    /**
     * createEmptyComposeRule sets no content of its own, so the nodes it finds come only from the
     * activity built in the test.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
    }

    @After fun stop() = app.close()

    @Test fun aStylePickedFromTheCollectionOpensMyStyleWithItsNameAndDescription() {
        app.track(Robolectric.buildActivity(DiscoverYourStyleActivity::class.java,
            Intent(app.context, DiscoverYourStyleActivity::class.java)).setup())
        val findStyle = hasText("Find matching style") and isEnabled()
        // the placeholder tiles take no click; the first tile of the loaded collection is the engine's first style
        rule.waitUntil(10_000) {
            // The click and the check share one polled block, so the tile is clicked again on
            // every poll until the find button becomes enabled; a click that lands before the
            // collection has loaded is simply repeated.
            rule.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))[0].performClick()
            rule.onAllNodes(findStyle).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(findStyle).performClick()

        // The matching style comes back asynchronously, so the test waits up to 10 seconds for its
        // name before asserting the texts around it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Coastal")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Your style is").assertExists()
        rule.onNodeWithText("Light, airy rooms in sand and sea blues").assertExists()
    }
}
