/*
 * Tests the paint configurator repository against a StubServer, using a service built by the
 * select module's dagger factory with the app component's OkHttp client. @Before starts
 * ContextManager and stores the service locator URL before the component and service are built.
 * Repository results are unwrapped by casting Success to the UI model each call returns, and
 * failures are checked by type alone. The service is kept in a field so one test can call it
 * directly and read the HTTP status code.
 */
package com.zenmetix.android.feature.select.data.repository.paintconfigurator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.RetrofitBaseUrlModule
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.Color
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.PaintConfiguratorColorGridRequest
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService
import com.zenmetix.android.feature.select.framework.dagger.SelectModule_ProvidesPaintConfiguratorServiceFactory
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorDetailUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorUIModel
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty
import com.zenmetix.android.sdk.util.ContextManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PaintConfiguratorRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var service: PaintConfiguratorService
    private lateinit var repository: PaintConfiguratorRepository

    @Before fun start() {
        server = StubServer.start(0)
        val context: Context = ApplicationProvider.getApplicationContext()
        ContextManager.init(context)
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        val component = DaggerAppComponent.factory().create(context)
        // The factory takes three providers, given as lambdas: the component's OkHttp client, the
        // BCP instance and the base URL.
        service = SelectModule_ProvidesPaintConfiguratorServiceFactory(
            { component.okHttpClient() }, { BCPInterface.getInstance() }, { RetrofitBaseUrlModule.provideLowesEnvBaseUrl() }
        ).get() as PaintConfiguratorService
        repository = PaintConfiguratorRepository(service, LocalRemoteConfigImpl(context))
    }

    @After fun stop() = server.stop()

    @Test fun colourFamilyGridAndColourDetail() = runBlocking {
        val grid = (repository.getColorGridAndScenes(
            PaintConfiguratorColorGridRequest(colorFamily = "Blue", associations = "")
        ) as Success<*>).data as PaintConfiguratorUIModel
        assertEquals(listOf("B-101", "B-102", "B-103"), grid.colorGridList!!.map { it.colorNumber })
        assertEquals("Harbor Blue", grid.selectedColorGrid!!.colorName)
        // The family grid holds three colours, a selected colour and three carousel images.
        assertEquals(3, grid.carouselImageList.size)

        // The second colour of the grid is chosen, and its name, number and RGB are sent with the
        // type, sheen and size choices.
        val picked = grid.colorGridList!![1]
        val detail = (repository.getPaintConfiguratorDetails(
            PaintConfiguratorDetailRequest(picked.colorName, picked.colorNumber, picked.colorRGB, typeValue = "Interior", sheenValue = "Satin", sizeValue = "Gallon")
        ) as Success<*>).data as PaintConfiguratorDetailUIModel
        // associate keys each attribute list by its property name; if two entries had the same
        // name, only the last would be kept.
        val byProperty = detail.paintConfigPropertyList.associate { c -> c.paintPropertyName to c.paintConfigAttributesList!! }
        // Morning Sky is carried by an interior line and the cabinet line, not by an exterior one
        assertEquals(listOf(true, false, true), byProperty[PaintConfiguratorProperty.TYPE]!!.map { it.isAvailable })
        // single() fails unless exactly one brand is offered for this colour and these choices.
        val brand = byProperty[PaintConfiguratorProperty.BRAND]!!.single()
        assertEquals("Valspar Signature", brand.attributeName)
        // The price is compared as the string the model holds, not as a number.
        assertEquals("42.98", brand.price)
    }

    @Test fun tappedColourAsksForItsScenesOnly() = runBlocking {
        // Asking by RGB with associations "scenes" returns only the matching colour and its
        // scenes, so the grid list stays null.
        val scenes = (repository.getColorGridAndScenes(
            PaintConfiguratorColorGridRequest(rgb = "150,52,40", associations = "scenes")
        ) as Success<*>).data as PaintConfiguratorUIModel
        assertEquals("R-301", scenes.selectedColorGrid!!.colorNumber)
        assertNull(scenes.colorGridList)
    }

    @Test fun colourListAndFailures() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val colors = (repository.getAllColors() as Success<*>).data as List<Color>
        // The full colour list from the server holds nine colours.
        assertEquals(9, colors.size)
        // an unknown colour: the detail fails, so does a grid no colour matches
        assertTrue(repository.getPaintConfiguratorDetails(PaintConfiguratorDetailRequest("Nope", "X-0")) is Failure<*>)
        assertTrue(repository.getColorGridAndScenes(PaintConfiguratorColorGridRequest(colorFamily = "Teal", associations = "")) is Failure<*>)
        // the paint API answers version v1 only
        assertEquals(400, service.getColors(PaintConfiguratorService.basePath, "v2").code())
    }
}
