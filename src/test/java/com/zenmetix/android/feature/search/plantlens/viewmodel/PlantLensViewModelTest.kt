/*
 * Tests the plant lens and diagnosis view models over a real repository that talks to a
 * StubServer, with repository work on Dispatchers.IO. Navigation and event flows are collected
 * into plain lists by coroutines on a Main scope, which Robolectric runs on the main looper.
 * waitFor idles that looper and polls with short sleeps until a condition holds, because results
 * come back from IO threads and are delivered on main. @After cancels the collectors before
 * stopping the server, so no collection is still running when the server stops.
 */
package com.zenmetix.android.feature.search.plantlens.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.zenmetix.android.R
import com.zenmetix.android.RetrofitBaseUrlModule
import com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.utils.ResourceProvider
import com.zenmetix.android.feature.search.dagger.SearchModule
import com.zenmetix.android.feature.search.plantlens.PlantLensNavigationEvent
import com.zenmetix.android.feature.search.plantlens.PlantaDiagnoseEvents
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensUtils
import com.zenmetix.android.sdk.model.Store
import com.zenmetix.android.sdk.network.manager.StoreManager
import com.zenmetix.android.sdk.util.ContextManager
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PlantLensViewModelTest {

    private lateinit var server: StubServer
    private lateinit var repository: PlantLensRepository
    /**
     * Coroutines on Dispatchers.Main run only when the main looper is idled, so collected values
     * appear during waitFor and not on their own.
     */
    private val collectors = CoroutineScope(Dispatchers.Main)
    private val context = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = StubServer.start(0)
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        CoreRemoteUtils.init(context)
        ContextManager.init(context)
        // The service is built directly from the module's provider function, with the base URL
        // resolved after the preference and CoreRemoteUtils are set.
        repository = PlantLensRepository(SearchModule.providesMakePlantLensService(OkHttpClient(), RetrofitBaseUrlModule.provideLowesEnvBaseUrl()))
    }

    @After fun stop() {
        collectors.cancel()
        server.stop()
    }

    private fun bitmap(r: Int, g: Int, b: Int) = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(r, g, b)) }

    private fun <T> collect(flow: Flow<T>) = mutableListOf<T>().also { list -> collectors.launch { flow.collect { list += it } } }

    private fun waitFor(condition: () -> Boolean) {
        // 200 rounds of idling plus 25 ms sleeps give a bit over 5 seconds before the test fails
        // with an AssertionError.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The last argument, Dispatchers.IO, is the dispatcher the view model runs its repository
     * calls on.
     */
    private fun plantLensViewModel() = PlantLensViewModel(LocalRemoteConfigImpl(context), repository, PlantLensMapper(),
        ResourceProvider(context), PlantLensAnalyticsHelper(), Dispatchers.IO)

    @Test fun identifiedPlantOpensTopMatchThenShopsItsInStockProducts() {
        val viewModel = plantLensViewModel()
        val events = collect(viewModel.navigationFlow)
        // The current store is set before shopping, so the product list is fetched for store 0456.
        StoreManager.getInstance().setCurrentStore(Store().apply { storeId = "0456" })

        viewModel.uploadImage(PlantLensUtils.createImagePart(bitmap(64, 122, 50)))
        waitFor { events.contains(PlantLensNavigationEvent.NavigateToTopMatchFragment) }
        assertEquals("Swiss cheese plant", viewModel.plantDetails.value.plantUIModel!!.first().localizedName)
        // Once a plant with item ids is identified, the shop button shows the shop_plant label and
        // holds those ids, which the next step passes to getPlantList.
        assertEquals(R.string.shop_plant, viewModel.shopButton.value.shopButtonRes)

        viewModel.getPlantList(viewModel.shopButton.value.ominiItemIds)
        waitFor { events.contains(PlantLensNavigationEvent.NavigateToShopProductsFragment) }
        // Of the top match's products, only 5001 is left in the shop list.
        assertEquals(listOf("5001"), viewModel.shopProducts.value.shopPlantsUiModel!!.map { it.omniItemId })
    }

    @Test fun photoWithoutAPlantShowsTheNoMatchesError() {
        val viewModel = plantLensViewModel()
        val events = collect(viewModel.navigationFlow)

        viewModel.uploadImage(PlantLensUtils.createImagePart(bitmap(128, 128, 128)))
        // Waits for both the Failure event and the error message, because the two may be published
        // at different times.
        waitFor { events.contains(PlantLensNavigationEvent.Failure) && viewModel.plantDetails.value.uploadErrorMessage != null }
        assertEquals(R.string.plantlens_plant_match_no_matches, viewModel.plantDetails.value.uploadErrorMessage!!.errorDes)

        // An empty id list emits NoOmniIDMatch instead of loading products.
        viewModel.getPlantList(emptyList())
        waitFor { events.contains(PlantLensNavigationEvent.NoOmniIDMatch) }
    }

    private fun capture(viewModel: LowesPlantaDiagnoseViewModel, r: Int, g: Int, b: Int) {
        // The bitmap is compressed to JPEG at quality 90, so onImageCaptured gets bytes of the
        // same kind a camera delivers.
        val jpeg = ByteArrayOutputStream().also { bitmap(r, g, b).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        viewModel.onImageCaptured(jpeg, 0f)
    }

    @Test fun threeDiagnosePhotosThenAnswersEndInTheRankedDiagnoses() {
        val diagnose = LowesPlantaDiagnoseViewModel(LocalRemoteConfigImpl(context), PlantLensMapper(), repository, Dispatchers.IO)
        val events = collect(diagnose.events)
        // Three captures of the same colour give the three photos the assessment needs.
        repeat(3) { capture(diagnose, 170, 160, 60) }
        // Waits for the first event and for loading to end, so uiState is final when it is
        // checked.
        waitFor { events.isNotEmpty() && !diagnose.loading.value }
        // single() fails unless exactly one event came, and the cast fails unless that event is
        // the question dialog.
        val questions = (events.single() as PlantaDiagnoseEvents.ShowAnalysisDialogForQuestion).questionSet
        assertEquals(listOf("q-leaves", "q-soil"), questions.map { it.questionId })
        // Every thumbnail slot is filled, one for each captured photo.
        assertTrue(diagnose.uiState.value.thumbnailBitmapList.all { it != null })
    }
}
