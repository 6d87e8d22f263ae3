/*
 * Builds the paint-colour search view model by hand from the app's Dagger component and the
 * module's service factory, against a StubServer started on a free port for each test, then drives
 * it the way the search screen would. The service-locator preference is written first, then the
 * component, the service and the repository are built, and the first colour load is awaited before
 * the test filters, resets and selects a colour.
 */
package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.RetrofitBaseUrlModule
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.feature.select.data.repository.paintconfigurator.PaintConfiguratorRepository
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService
import com.zenmetix.android.feature.select.framework.dagger.SelectModule_ProvidesPaintConfiguratorServiceFactory
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PaintConfiguratorSearchViewModelTest {
    private lateinit var server: StubServer

    @Before fun start() {
        server = StubServer.start(0)
    }

    @After fun stop() = server.stop()

    @Test fun searchByNameOrNumberThenOpenTheColour() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // commit() writes synchronously, so the locator address is in the preferences before the
        // component and service below are created.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        val component = DaggerAppComponent.factory().create(context)
        // The module's factory is called directly, with each dependency given as a lambda
        // provider, so no injection target is needed.
        val service = SelectModule_ProvidesPaintConfiguratorServiceFactory(
            { component.okHttpClient() }, { BCPInterface.getInstance() }, { RetrofitBaseUrlModule.provideLowesEnvBaseUrl() }
        ).get() as PaintConfiguratorService
        val viewModel = PaintConfiguratorSearchViewModel_Factory(
            { PaintConfiguratorRepository(service, LocalRemoteConfigImpl(context)) }, { Dispatchers.IO }
        ).get() as PaintConfiguratorSearchViewModel
        // Polls at most 50 times, 100 ms apart (about 5 s), running the main looper's queued tasks
        // on each pass, because the view model is given Dispatchers.IO; if the list never fills,
        // the !! or the count below fails.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (!viewModel.colorsLiveDataView.value.isNullOrEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(9, viewModel.colorsLiveDataView.value!!.size)

        // Case, the surrounding spaces and the run of inner spaces must not matter for a name
        // match.
        viewModel.filter("  HARBOR   blue ")
        assertEquals(listOf("Harbor Blue"), viewModel.colorsLiveDataView.value!!.map { it.colorName })
        // A number fragment matches two colours, expected in this order.
        viewModel.filter("g-2")
        assertEquals(listOf("Fern Leaf", "Sage Mist"), viewModel.colorsLiveDataView.value!!.map { it.colorName })
        // Resets to the full list without idling the looper, so the reset is visible at once.
        viewModel.initColors()
        assertEquals(9, viewModel.colorsLiveDataView.value!!.size)

        viewModel.colorsLiveDataView.value!!.first { it.colorNumber == "R-301" }.onColorSearchItemSelected()
        // The selection's navigation event is checked only after the main looper has run.
        ShadowLooper.idleMainLooper()
        val event = viewModel.navigationEvents.value as PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen
        assertEquals("Brick Red", event.paintConfiguratorDetailRequest.colorName)
        assertEquals("150,52,40", event.paintConfiguratorDetailRequest.colorRGB)
    }
}
