/*
 * Checks the view-in-room path. A repository from a freshly built Dagger component fetches a
 * product's AR info from a StubServer and opens the AR activity. A control that appears after a
 * message to UnityMessage then puts the product into the server's mini cart. Setup writes the
 * server's service locator address into the prefs preferences and initialises CoreRemoteUtils
 * before any component is built. The cart is read from the server with OkHttp, so the test checks
 * what was stored and not only the app's count. A product with no model gets null AR info.
 */
package com.zenmetix.android.controller.ar

import android.Manifest
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenmetix.android.LowesApplication
import com.zenmetix.android.R
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.customviews.ActionToggleFAB
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.sdk.StubBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ARCoreActivityTest {

    private lateinit var server: StubServer
    /**
     * A getter, so each use returns the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = StubServer.start(0)
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        // Runs after the address is committed, so initialisation sees the test server's address.
        CoreRemoteUtils.init(app)
    }

    @After fun stop() = server.stop()

    private fun cart() = JSONArray(OkHttpClient().newCall(Request.Builder().url("${server.url()}/api/minicart/items").build())
        .execute().use { it.body!!.string() })

    @Test fun viewInRoomOpensTheProductsModelAndAddsItToTheCart() {
        val repository = DaggerAppComponent.factory().create(app).viewInRoomRepository()
        val info = repository.fetchArInfo("1000101")!!
        assertEquals("LAR-1000101", info.prodId)
        // The model URL must point back at this test's server.
        assertEquals("${server.url()}/ar/models/1000101.glb", info.url)

        // A plain FragmentActivity hosts the navigation call; its shadow captures the started
        // intent, which then builds the AR activity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        repository.navigateToArCoreActivity(host, "1000101", info, false)
        val ar = Robolectric.buildActivity(ARCoreActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Before the camera permission is granted, the onboarding fragment fills the holder.
        assertTrue(ar.get().supportFragmentManager.findFragmentById(R.id.arFragmentHolder) is AROnboardingFragment)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ar.get().findViewById<View>(R.id.action_button)!!.performClick()
        // The activity is paused and resumed before the holder is looked up; the cast below fails
        // if the onboarding fragment is still there.
        ar.pause().resume()
        val overlay = ar.get().supportFragmentManager.findFragmentById(R.id.arFragmentHolder) as ARCoreOverlayFragment
        assertEquals("LAR-1000101", ar.get().product.productArInformation.prodId)
        // The overlay fragment kept above is checked for a view after the add-to-cart click.
        ar.pause().resume()

        ar.get().UnityMessage("show add to cart")
        // Drains the main looper, so work posted in response to the message runs before the button
        // is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one ActionToggleFAB must be a direct child of the content view; single() throws
        // if there is none or more than one.
        val fab = (ar.get().findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .let { content -> (0 until content.childCount).map(content::getChildAt).filterIsInstance<ActionToggleFAB>().single() }
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        // Waits until the server cart holds one item while the overlay fragment still has its
        // view.
        StubBackend.awaitUntil { cart().length() == 1 && overlay.view != null }
        assertEquals("1000101", cart().getJSONObject(0).getString("productId"))
        // The app-wide cart count is awaited on its own, apart from the server cart check above.
        StubBackend.awaitUntil { LowesApplication.getInstance().cartItemCount == 1 }
    }

    @Test fun productWithoutModelHasNoArInfo() {
        // A productID whose server data has no model must give null, not AR info with empty
        // fields.
        assertNull(DaggerAppComponent.factory().create(app).viewInRoomRepository().fetchArInfo("1000102"))
    }
}
