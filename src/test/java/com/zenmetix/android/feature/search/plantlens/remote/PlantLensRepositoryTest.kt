/*
 * Tests PlantLensRepository against a StubServer, going through the real Retrofit service that the
 * dagger factory builds. @Before writes the service locator URL into preferences before
 * CoreRemoteUtils.init, so the base URL given to the service leads to this server. Photos are
 * 48×48 single-colour bitmaps turned into image parts, and the colour decides what the server
 * answers. Results arrive as ResponseState and are unwrapped by casting to Success or Failure, so
 * an unexpected state fails the test with a ClassCastException.
 */
package com.zenmetix.android.feature.search.plantlens.remote

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.zenmetix.android.RetrofitBaseUrlModule
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.search.dagger.SearchModule_ProvidesMakePlantLensServiceFactory
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper.Companion.toShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaDiagnoseQuestionsResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantItemsResponse
import com.zenmetix.android.feature.search.plantlens.remote.service.PlantLensService
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PlantLensRepositoryTest {

    private lateinit var server: StubServer
    private lateinit var repository: PlantLensRepository

    @Before fun start() {
        // Port 0 lets the system pick a free port; server.url() reports the one actually bound.
        server = StubServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        CoreRemoteUtils.init(context)
        // The generated factory takes providers, given here as lambdas; get() builds the service
        // from them.
        val service = SearchModule_ProvidesMakePlantLensServiceFactory({ OkHttpClient() }, { RetrofitBaseUrlModule.provideLowesEnvBaseUrl() })
            .get() as PlantLensService
        repository = PlantLensRepository(service)
    }

    @After fun stop() = server.stop()

    private fun photo(r: Int, g: Int, b: Int) =
        PlantLensUtils.createImagePart(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(r, g, b)) })

    /**
     * The cast throws on a Failure, which fails the test at the point where data was expected.
     */
    private fun <T> ResponseState<T>.data() = (this as Success<T>).data

    @Test fun photoOfALeafIdentifiesThePlantAndItsMatches() = runBlocking {
        val plants = repository.uploadImageForPlants(photo(64, 122, 50)).data<PlantListResponse>()
        // Mapping the raw plant list gives the top match first, with its item ids, and a list of
        // other plant images that begins with the top match itself.
        val details = PlantLensMapper().mapPlantDetails(plants.plantListData?.plantData?.plants)

        assertEquals("Swiss cheese plant", details.plantUIModel!!.first().localizedName)
        assertEquals(listOf("5001", "5002"), details.plantUIModel!!.first().ominiItemIds)
        assertEquals(listOf("Swiss cheese plant", "Snake plant", "Fiddle-leaf fig"), details.otherPlantImages!!.map { it.otherPlantName })
    }

    @Test fun photosThatShowNoKnownPlantFailWithTheirOwnError() = runBlocking {
        // The repository turns the server's two kinds of no-match answer into two distinct
        // PlantLensError values, compared here by equality.
        assertEquals(PlantLensError.PlantNotAPlantError, (repository.uploadImageForPlants(photo(128, 128, 128)) as Failure).throwable)
        assertEquals(PlantLensError.PlantNotFoundError, (repository.uploadImageForPlants(photo(20, 40, 220)) as Failure).throwable)
    }

    @Test fun shopListsTheInStockProductsOfTheStore() = runBlocking {
        // The id string holds spaces and empty entries, yet the answer lists exactly three
        // products in request order.
        val items = repository.getPlantShopProducts("5001, 5002,,5004,", "guest", "0456", "NC", "28117")
            .data<ShopPlantItemsResponse>().productList

        assertEquals(listOf("5001", "5002", "5004"), items!!.map { it.product?.omniItemId })
        // Mapping to the UI model drops 5002, leaving only the products in stock at store 0456.
        assertEquals(listOf("5001", "5004"), items.toShopProductsUiModel().shopPlantsUiModel!!.map { it.omniItemId })
    }

    private suspend fun assessment(r: Int, g: Int, b: Int): LowesPlantaDiagnoseQuestionsResponse {
        // The same photo is uploaded three times and the three upload ids are kept in upload order
        // for the assessment.
        val ids = ArrayList((1..3).map {
            (repository.uploadImageForDiagnose(photo(r, g, b)) as Success).data.imageUploadData?.uploadImageData?.id!!
        })
        return repository.plantaHealthAssessment(ids).data()
    }

    @Test fun diagnosisAsksItsQuestionBatchesThenRanksTheDiagnoses() = runBlocking {
        val first = assessment(170, 160, 60).diagnoseQuestions!!
        assertEquals(listOf("q-leaves", "q-soil"), first.questions!!.map { it.id })

        // linkedMapOf keeps insertion order, so the answers are sent in the order the questions
        // were asked.
        val second = repository.uploadDiagnosisAnswers(first.id!!, linkedMapOf("q-leaves" to "a-yellow", "q-soil" to "a-wet"))
            .data<LowesPlantaDiagnoseQuestionsResponse>().diagnoseQuestions!!
        // The second batch asks about light; answering it ends the exchange with state "result"
        // and a list of diagnoses.
        val result = repository.uploadDiagnosisAnswers(second.id!!, linkedMapOf("q-light" to "a-shade"))
            .data<LowesPlantaDiagnoseQuestionsResponse>().diagnoseQuestions!!

        // mapDiagnoses keeps the server's ranking, so the first entry is the top diagnosis with
        // its item ids.
        val diagnoses = PlantLensMapper.mapDiagnoses(result.diagnoses)
        assertEquals("result", result.state)
        assertEquals("Overwatering", diagnoses.first().diagnosisTitle)
        assertEquals(listOf("6001"), diagnoses.first().omniItemIds)
    }

    @Test fun healthyOrUnexplainedPlantsEndInTheirDialogsErrors() = runBlocking {
        val healthy = assessment(60, 120, 50).diagnoseQuestions!!
        val next = repository.uploadDiagnosisAnswers(healthy.id!!, linkedMapOf("q-leaves" to "a-fine"))
            .data<LowesPlantaDiagnoseQuestionsResponse>().diagnoseQuestions!!
        // An empty answer map to the last batch comes back as a Failure rather than a result; for
        // the first photo its error is HealthyPlantUploadedError.
        assertEquals(PlantLensError.HealthyPlantUploadedError, (repository.uploadDiagnosisAnswers(next.id!!, linkedMapOf()) as Failure).throwable)

        val yellow = assessment(170, 160, 60).diagnoseQuestions!!
        val last = repository.uploadDiagnosisAnswers(yellow.id!!, linkedMapOf("q-leaves" to "a-fine"))
            .data<LowesPlantaDiagnoseQuestionsResponse>().diagnoseQuestions!!
        // The same answer to the second photo's questions ends in NoDiagnosisAvailableError
        // instead, so which error is returned depends on the photo.
        assertEquals(PlantLensError.NoDiagnosisAvailableError, (repository.uploadDiagnosisAnswers(last.id!!, linkedMapOf()) as Failure).throwable)
    }
}
