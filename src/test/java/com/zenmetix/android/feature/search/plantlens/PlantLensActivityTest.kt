/*
 * Exercises the plant lens activity end to end under Robolectric, with native graphics so Compose
 * nodes lay out and can be touched at their on-screen place. A camera shadow answers takePicture
 * with the bytes of an image file from the test resources. The file is chosen through a companion
 * field that tests set before capturing and that @After resets. Tests open the activity from an
 * explicit intent, with or without the camera permission, press the capture button, and then poll
 * the navigation controller until the expected fragment is current. Compose text is awaited and
 * then tapped, and the main looper is advanced one second after each tap so delayed transitions
 * run.
 */
package com.zenmetix.android.feature.search.plantlens

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.select.presentation.views.ProductDetailActivity
import com.zenmetix.android.sdk.StubBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/** The plant lens as its intent opens it, with Robolectric's camera fed an image file, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlantLensActivityTest.PhotoCamera::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlantLensActivityTest {

    /** Robolectric's camera, whose photos are the image file [photo] of the test's resources. */
    @Implements(Camera::class)
    class PhotoCamera : ShadowCamera() {
        /**
         * Replaces the shadow's takePicture; the shutter and raw callbacks are never called.
         */
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            // The JPEG callback is called at once, on the caller's thread, with the whole resource
            // /plantlens/<photo>; a missing file fails through !!, and the camera argument is
            // null.
            jpeg?.onPictureTaken(javaClass.getResourceAsStream("/plantlens/$photo")!!.readBytes(), null)
        }

        companion object {
            var photo = "leaf.jpg"
        }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: AppRun

    @Before fun start() {
        app = AppRun("10:00")
        CoreRemoteUtils.init(app.context)
        // Registers camera 0 with a default CameraInfo so the activity has a camera to find when
        // it opens one.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    }

    /**
     * The grant goes on the application's shadow and has to be in place before the activity is
     * built, so its permission check at startup already sees it.
     */
    private fun grantCamera() = shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)

    @After fun stop() {
        // Restores the default photo for the next test, because the companion field outlives this
        // test class instance.
        PhotoCamera.photo = "leaf.jpg"
        app.close()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    /**
     * With granted false no grant is made, so the activity is left to request the permission
     * itself; the is_diagnose_flow extra picks the diagnosis flow over plain identification.
     */
    private fun open(diagnose: Boolean = false, granted: Boolean = true): PlantLensActivity = (if (granted) grantCamera() else Unit).let { app.track(Robolectric.buildActivity(PlantLensActivity::class.java,
        Intent(app.context, PlantLensActivity::class.java).putExtra("is_diagnose_flow", diagnose)).setup()).get() }

    /** Three photos of the sick plant in the diagnosis flow, on to its questions. */
    private fun openQuestions(): PlantLensActivity {
        // Writes ENABLE_PLANTA_PHASE2 with commit, which is synchronous, so the flag is stored
        // before the activity is built.
        app.context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE).edit().putBoolean("ENABLE_PLANTA_PHASE2", true).commit()
        PhotoCamera.photo = "sick.jpg"
        val lens = open(diagnose = true)
        // Three captures supply the three photos of the diagnosis flow; tapping the analysis
        // message then leads on to the question tiles destination.
        repeat(3) { lens.capture() }
        tap(lens.getString(R.string.plantLensLabel_diagnose_questions_analysis_message_2))
        lens.awaitDestination(R.id.dynamicTileFragment)
        return lens
    }

    private fun tap(text: String) {
        // The text may appear only after a server answer, so the tap first waits, idling AppRun,
        // until at least one node carries it.
        StubBackend.awaitUntil { AppRun.idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText fails if more than one node matches. The click lands at the node's
        // centre, so assertIsDisplayed first checks the node is really shown there.
        compose.onNodeWithText(text).assertIsDisplayed().performTouchInput { click() } // at its place, shown on the screen
        // A second of main-looper time after each tap lets delayed work run, such as the pause
        // before the next question appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * requireViewById throws when the capture button is missing, instead of returning null.
     */
    private fun PlantLensActivity.capture() = requireViewById<View>(R.id.visual_search_capture_button).performClick()

    /**
     * The cast throws if the primary navigation fragment is not a NavHostFragment; a null current
     * destination counts as not yet arrived.
     */
    private fun PlantLensActivity.awaitDestination(id: Int) = StubBackend.awaitUntil {
        AppRun.idle()
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id == id
    }

    @Test fun photoOfAPlantShowsItsTopMatchAndCare() {
        val lens = open()
        lens.capture()
        lens.awaitDestination(R.id.plantLensTopMatchFragment)
        // onFirst because the same name can appear in more than one node of the match screen.
        compose.onAllNodesWithText("Swiss cheese plant").onFirst().assertExists()
        compose.onAllNodesWithText("Monstera deliciosa").onFirst().assertExists()
    }

    @Test fun shopTheTopMatchListsItsProductsInStockAtTheStore() {
        // The chosen store decides which stock the product sheet shows; the product page later
        // reports store 0456.
        app.chooseStore("28117")
        val lens = open()
        lens.capture()
        lens.awaitDestination(R.id.plantLensTopMatchFragment)
        compose.onNodeWithText(lens.getString(R.string.shop_plant)).performClick()
        lens.awaitDestination(R.id.plantLensShopProductsFragment)
        // Only the 6-in product is listed and the 10-in one is absent, so the sheet keeps just the
        // products in stock at the store.
        compose.onNodeWithText("6-in Swiss cheese plant", substring = true).assertIsDisplayed() // the sheet shows it undragged
        compose.onNodeWithText("10-in Swiss cheese plant", substring = true).assertDoesNotExist()
        compose.onNodeWithText("$24.98").assertExists()
        // its product page shows the stock the sheet went by
        compose.onNodeWithText("6-in Swiss cheese plant", substring = true).performTouchInput { click() }
        // The product page is built from the intent the sheet started; its Compose text is then
        // found through the same rule.
        app.track(Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(lens).nextStartedActivity).setup())
        StubBackend.awaitUntil { compose.onAllNodesWithText("Pickup: 12 in stock at store 0456").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun plantWithNoProductsOffersThePlantCategoryPage() {
        PhotoCamera.photo = "poinsettia.jpg"
        val lens = open()
        lens.capture()
        lens.awaitDestination(R.id.plantLensTopMatchFragment)
        compose.onNodeWithText(lens.getString(R.string.shop_plant)).performClick()
        lens.awaitDestination(R.id.plantLensShopProductsFragment)
        tap(lens.getString(R.string.shop_plants_bulbs_and_seeds))
        // The category link leaves the app as an intent whose data is the category page URL.
        assertEquals("https://www.garden-store.example/c/Plants-bulbs-seeds-Lawn-garden", shadowOf(lens).nextStartedActivity.dataString)
    }

    @Test fun threePhotosOfASickPlantAndTheAnswersEndInItsDiagnosis() {
        val lens = openQuestions()
        tap("Yellowing")
        tap("Wet")
        tap("In the shade")
        // Three answers, each tapped once, take the flow to the diagnosis result destination.
        lens.awaitDestination(R.id.plantDiagnosisResultFragment)
        compose.onNodeWithText("Overwatering", substring = true).assertExists()
        // The three answers come back on the result screen as chips.
        listOf("Yellowing", "Wet", "In the shade").forEach { compose.onNodeWithText(it).assertExists() } // the symptom chips
    }

    @Test fun anAnswerTappedTwiceMovesOnOneQuestion() {
        val lens = openQuestions()
        StubBackend.awaitUntil { AppRun.idle(); compose.onAllNodesWithText("Yellowing").fetchSemanticsNodes().isNotEmpty() }
        // Two taps before the pause that moves on to the next question.
        repeat(2) { compose.onNodeWithText("Yellowing").performTouchInput { click() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap("Wet")
        tap("In the shade")
        lens.awaitDestination(R.id.plantDiagnosisResultFragment)
        compose.onNodeWithText("Overwatering", substring = true).assertExists()
    }

    @Test fun deniedCameraShowsThePermissionDialogUntilDismissed() {
        val lens = open(granted = false)
        // With no rationale to show, the denial counts as permanent, which is the case that shows
        // the permission dialog.
        shadowOf(lens.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false) // denied for good
        val request = shadowOf(lens).lastRequestedPermission
        // The denial is fed to the activity directly, using the request code and permissions of
        // the last request Robolectric recorded for it.
        lens.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppRun.idle()
        compose.onNodeWithText(lens.getString(R.string.dialog_reuqest_camera_permission_title)).assertExists()
        // The negative button dismisses the dialog, and the next check finds the title gone.
        compose.onNodeWithText(lens.getString(R.string.negative_cta)).performClick()
        AppRun.idle()
        compose.onNodeWithText(lens.getString(R.string.dialog_reuqest_camera_permission_title)).assertDoesNotExist()
    }

    @Test fun photoWithoutAPlantShowsTheNoMatchesSheetWhoseTryAgainReturnsToTheCamera() {
        PhotoCamera.photo = "stone.jpg"
        val lens = open()
        lens.capture()
        lens.awaitDestination(R.id.nav_diagnostic_failure)
        compose.onNodeWithText(lens.getString(R.string.plantlens_plant_match_no_matches)).assertIsDisplayed()
        tap(lens.getString(R.string.search_plant_lens_dismiss_btn_text)) // Try Again: back to the camera, which captures again
        // Try Again leads back to the camera fragment, where the capture button works again.
        lens.awaitDestination(R.id.plantLensFragment)
        // Switching the photo before the second capture makes it produce a match, proving the
        // camera captures anew after the retry.
        PhotoCamera.photo = "leaf.jpg"
        lens.capture()
        lens.awaitDestination(R.id.plantLensTopMatchFragment)
    }
}
