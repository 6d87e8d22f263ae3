/*
 * Exercises the room-photo part of Discover Your Style in Robolectric. openRoomScreen picks the
 * first style, opens the camera screen and its photo library, and answers the started
 * activity-for-result with a file copied from the test resources, which leaves the activity on the
 * room screen. Setup grants the camera permission and gives the active network an internet
 * capability before any activity starts. The tests then check the cached photo, the renders after
 * applying the style, the compare, share and download controls, and the dialog shown once the
 * server is stopped.
 */
package com.zenmetix.android.feature.inspiration.sys.views

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.inspiration.sys.DiscoverYourStyleActivity
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * My style, the room photo (the camera screen's photo library, fed an image file) and the render of
 * the chosen style on it, from the host activity's intent against the stand-in inspiration engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DYSRoomImageFragmentTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
        // The permission is granted on the shadow application before the activity is built, so
        // every permission check on the camera screen reports it granted.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // the device is online: coil fetches no URL while it is offline
        val connectivity = app.context.getSystemService(ConnectivityManager::class.java)!!
        // The capability set starts empty, so only the internet capability is added, and it is
        // tied to whichever network is currently active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After fun stop() = app.close()

    /**
     * Polls for up to 10 seconds until some node carries exactly this text (hasText matches the
     * whole text by default).
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Picks the collection's first style, takes the room photo from the photo library and returns on the room screen. */
    private fun openRoomScreen(): Activity {
        val activity = app.track(Robolectric.buildActivity(DiscoverYourStyleActivity::class.java,
            Intent(app.context, DiscoverYourStyleActivity::class.java)).setup()).get()
        val findStyle = hasText("Find matching style") and isEnabled()
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))[0].performClick()
            rule.onAllNodes(findStyle).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(findStyle).performClick()
        waitFor("Take a photo of your room")
        rule.onNodeWithText("Take a photo of your room").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Photo library").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Photo library").performClick()

        val photo = File(app.context.cacheDir, "room.png")
        // The result intent carries a file URI, so the bundled room.png is copied out of the test
        // classpath into the cache dir first; if the resource is absent, getResourceAsStream gives
        // null and the !! fails the test.
        javaClass.getResourceAsStream("/inspiration/room.png")!!.use { input -> photo.outputStream().use { input.copyTo(it) } }
        // The photo library button started an activity for result. Taking it from the shadow
        // consumes it and yields its request intent, which receiveResult needs in order to route
        // the answer back to the matching request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("Apply your style")
        return activity
    }

    @Test fun theRoomPhotoFromThePhotoLibraryIsCachedAndShownForTheStyle() {
        openRoomScreen()
        rule.onNodeWithContentDescription("Image preview").assertExists()
        // The picked photo must end up under the app's own dys_images folder as room_image.jpeg;
        // only the file's existence is checked, not its contents.
        assertTrue(File(app.context.cacheDir, "dys_images/room_image.jpeg").exists())
    }

    @Test fun applyingTheStyleUploadsTheRoomAndShowsItsThreeRenders() {
        openRoomScreen()
        rule.onNodeWithText("Apply style").performClick()

        waitFor("Coastal")
        // The renders take longer than the other waits, hence 15 seconds; the test passes once at
        // least three Select style nodes exist, one for each render.
        rule.waitUntil(15_000) { rule.onAllNodesWithContentDescription("Select style").fetchSemanticsNodes().size >= 3 }
    }

    @Test fun theRenderScreenComparesSharesAndSavesTheSelectedStyle() {
        val activity = openRoomScreen()
        rule.onNodeWithText("Apply style").performClick()
        waitFor("Compare")

        rule.onNodeWithText("Compare").performClick()
        rule.onNodeWithText("Original").assertExists()
        rule.onNodeWithContentDescription("Close comparison").performClick()
        rule.onNodeWithText("Share").performClick()
        // Share goes through a chooser. The wait only peeks, so the next line can still take the
        // intent and unwrap its EXTRA_INTENT, the inner send intent, whose type must be
        // image/jpeg.
        rule.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", send.type)
        rule.onNodeWithText("Download").performClick()
    }

    @Test fun anUploadTheEngineCannotTakeShowsTheUnableToApplyStyleDialog() {
        openRoomScreen()
        // The server is stopped only after the room screen is reached, so the photo pick still
        // succeeds and only the upload behind Apply style fails, which is what opens the dialog.
        app.server.stop()
        rule.onNodeWithText("Apply style").performClick()

        waitFor("Unable to apply style")
        rule.onNodeWithText("Try again").assertExists()
    }
}
