package com.zenmetix.android.feature.search.plantlens.remote

import com.zenmetix.android.core.devlytics.DevlyticsUtil
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.search.plantlens.remote.model.request.DiagnosisAnswerUploadRequest
import com.zenmetix.android.feature.search.plantlens.remote.model.request.PlantaHealthAssessmentRequest
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaDiagnoseQuestionsResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaUploadResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantItemsResponse
import com.zenmetix.android.feature.search.plantlens.remote.service.PlantLensService
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.HealthyPlantUploadedError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.ImageIdNotAvailableError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.NoDiagnosisAvailableError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.NoPlantsAvailableError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.PlantImageUploadError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.PlantLensGenericError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.PlantNotAPlantError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.PlantNotFoundError
import com.zenmetix.android.feature.search.plantlens.utils.PlantLensError.SensitiveDetailsError
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody
import okhttp3.Request
import retrofit2.Response
import timber.log.Timber

class PlantLensRepository @Inject constructor(private val service: PlantLensService) {

    /**
     * Every path except a valid plant list ends in a PlantLensGenericError Failure. HTTP errors
     * and exceptions are logged under different types before that.
     */
    suspend fun uploadImageForPlants(part: MultipartBody.Part): ResponseState<PlantListResponse> {
        try {
            val response = service.uploadPlantList(CoreRemoteUtils.environment.plantaRequestParam, part)

            if (response.isSuccessful && response.body() != null) {
                return toPlantListState(response.body()!!, response.raw().request)
            }
            logDevlyticsError(
                type = "upload_image_failed", statusCode = response.raw().code.toString(),
                errorMessage = response.raw().message, request = response.raw().request,
                response = response.errorBody().toString()
            )
        } catch (e: Exception) {
            logDataTypeMismatch(e, "Exception on upload Image")
        }
        return Failure(PlantLensGenericError)
    }

    suspend fun uploadImageForDiagnose(part: MultipartBody.Part): ResponseState<LowesPlantaUploadResponse> {
        try {
            val response = service.uploadPlantImage(part)
            if (response.isSuccessful && response.body() != null) {
                return toUploadImageState(response.body()!!)
            }
        } catch (e: Exception) {
            // The exception is not reported to Devlytics here. Only a debug log is written before
            // the generic failure.
            Timber.d("exception ${e.message}")
        }
        return Failure(PlantLensGenericError)
    }

    suspend fun plantaHealthAssessment(imageIds: ArrayList<String>): ResponseState<LowesPlantaDiagnoseQuestionsResponse> {
        try {
            val response =
                service.postHealthAssessment(
                    CoreRemoteUtils.environment.plantaRequestParam,
                    PlantaHealthAssessmentRequest(imageIds)
                )
            if (response.isSuccessful && response.body() != null) {
                return toDiagnoseQuestionsState(response.body()!!)
            }

        } catch (e: Exception) {
            // Exceptions and unsuccessful responses both give the same generic failure, and
            // neither is logged.
            return Failure(PlantLensGenericError)
        }
        return Failure(PlantLensGenericError)
    }

    suspend fun uploadDiagnosisAnswers(
        assessmentId: String,
        answers: LinkedHashMap<String, String>
    ): ResponseState<LowesPlantaDiagnoseQuestionsResponse> {
        return try {
            val response = service.putHealthAssessment(
                DiagnosisAnswerUploadRequest(
                    assessmentId,
                    answers
                )
            )
            if (response.isSuccessful && response.body() != null) {
                toDiagnosisAnswersState(response.body()!!)
            } else Failure(PlantLensGenericError)
        } catch (e: Exception) {
            Failure(PlantLensGenericError)
        }
    }

    @Suppress("AvoidLiteralsInIfCondition")
    suspend fun getPlantShopProducts(
        itemIds: String,
        storeId: String,
        mediumId: String,
        mediumIdType: String,
        siteId: String
    ): ResponseState<ShopPlantItemsResponse> {
        // Blank and padded entries are dropped before batching. For example, "a, ,b," becomes [a,
        // b], so no request carries an empty id.
        val ids = itemIds
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // If no ids are left after cleaning, the call returns an empty success and makes no
        // network request.
        if (ids.isEmpty()) {
            return Success(ShopPlantItemsResponse(emptyList()))
        }

        // Item ids are requested in parallel batches of 20
        val chunks = ids.chunked(20)

        return coroutineScope {
            // Each batch is its own request, all started before any is awaited. For example, 45
            // ids give three requests of 20, 20 and 5 ids.
            val deferredResults = chunks.map { chunk ->
                async {
                    getPlantShopProductsForChunk(
                        chunk,
                        storeId,
                        mediumId,
                        mediumIdType,
                        siteId
                    )
                }
            }.awaitAll()

            // One failed batch fails the whole call, and the products from batches that succeeded
            // are dropped. The failure returned is from the earliest batch in list order, not the
            // first to finish.
            val failure = deferredResults.firstOrNull { it is Failure<*> }
            if (failure != null) return@coroutineScope failure

            // awaitAll keeps the order of the batches, so products come back grouped in the same
            // order as the ids were given, batch by batch.
            val allProducts = deferredResults.filterIsInstance<Success<*>>()
                .mapNotNull { it.data as ShopPlantItemsResponse }
                .flatMap { it.productList.orEmpty() }

            Success(ShopPlantItemsResponse(allProducts))
        }
    }

    private suspend fun getPlantShopProductsForChunk(
        chunk: List<String>,
        storeId: String,
        mediumId: String,
        mediumIdType: String,
        siteId: String
    ): ResponseState<ShopPlantItemsResponse> {
        val itemIds = chunk.joinToString(",")
        try {
            val response = service.getShopPlants(
                "v3",
                itemIds,
                storeId,
                mediumId,
                "small",
                mediumIdType,
                siteId
            )

            if (response.isSuccessful) {
                // A successful response with an empty or null product list is still a Success. The
                // empty list is only logged.
                response.body()?.let {
                    logEmptyShopList(it, response, itemIds)
                    return Success(it)
                } ?: logShopListFailure(itemIds, response).also {
                    return Failure(Throwable(response.raw().message))
                }
            } else {
                logShopListFailure(itemIds, response).also {
                    return Failure(Throwable(response.raw().message))
                }
            }
        } catch (ex: Exception) {
            // Exceptions are logged as a data type mismatch, and the original exception is
            // returned as the Failure cause.
            return logDataTypeMismatch(ex, "Empty Shop List for the itemIds $itemIds").let {
                Failure(ex)
            }
        }
    }

    companion object {
        /**
         * The checks run in order: image analysis, then image upload, then plant list. Each must
         * report status 200. The first stage that fails decides which error is returned. The
         * response is attached to every Failure so that callers can still inspect it.
         */
        private fun toPlantListState(response: PlantListResponse, request: Request): ResponseState<PlantListResponse> {
            return if (response.imageAnalysisData != null &&
                response.imageAnalysisData.status == 200 &&
                response.imageUploadData != null &&
                response.imageUploadData.status == 200
            ) {
                if (response.plantListData != null && response.plantListData.status == 200) {
                    // A 200 plant list with no plants, or with null plants, counts as
                    // NoPlantsAvailable, not success.
                    if (response.plantListData.plantData?.plants?.isNotEmpty() == true) {
                        Success(response)
                    } else {
                        logErrorWithDefaults(
                            type = "no_list_data",
                            statusCode = response.plantListData.errorStatus.toString(),
                            errorMessage = response.plantListData.errorMessage,
                            request = request
                        )
                        Failure(NoPlantsAvailableError, response)
                    }
                } else if (response.plantListData == null) {
                    logErrorWithDefaults(
                        "upload_image_failed",
                        errorMessage = PlantLensGenericError.errorMessage,
                        request = null,
                        response = response.toString()
                    )
                    Failure(PlantLensGenericError, response)
                } else {
                    logErrorWithDefaults(
                        "invalid_image",
                        response.plantListData?.status.toString(),
                        "Plant List data Error type ${response.plantListData?.errorMessage}",
                        request
                    )
                    // Only the not-a-plant and not-found error types keep their specific error.
                    // Any other errorType, or a null plantListData, becomes generic.
                    when (response.plantListData?.errorType) {
                        PlantNotAPlantError.errorType -> Failure(
                            PlantNotAPlantError,
                            response
                        )

                        PlantNotFoundError.errorType -> Failure(
                            PlantNotFoundError,
                            response
                        )

                        else -> Failure(PlantLensGenericError, response)
                    }
                }
            } else if (response.imageAnalysisData != null &&
                response.imageAnalysisData.status == 200
            ) {
                logErrorWithDefaults(
                    "upload_plant_image",
                    response.imageUploadData?.status.toString(),
                    "Plant Image Upload Error type ${response.imageUploadData?.errorMessage}",
                    request
                )
                Failure(PlantImageUploadError, response)
            } else {
                logErrorWithDefaults(
                    "invalid_image",
                    response.imageAnalysisData?.status.toString(),
                    "Plant Image Analysis Error failed ${response.imageAnalysisData?.status} ",
                    request
                )
                Failure(SensitiveDetailsError, response)
            }
        }

        private fun toUploadImageState(response: LowesPlantaUploadResponse): ResponseState<LowesPlantaUploadResponse> {
            return if (response.imageAnalysisData != null &&
                response.imageAnalysisData.status == 200 &&
                response.imageUploadData != null &&
                response.imageUploadData.status == 200
            ) {
                val id = response.imageUploadData.uploadImageData?.id
                // A fully successful upload still fails if no image id came back, because an id is
                // needed to carry on.
                if (!id.isNullOrEmpty()) {
                    Success(response)
                } else {
                    Failure(ImageIdNotAvailableError, response)
                }
            } else if (response.imageAnalysisData != null &&
                response.imageAnalysisData.status == 200
            ) {
                if (response.imageUploadData != null && response.imageUploadData.status == 200) {
                    Failure(PlantLensGenericError, response)
                } else {
                    Failure(PlantImageUploadError, response)
                }
            } else {
                Failure(SensitiveDetailsError, response)
            }
        }

        private fun toDiagnoseQuestionsState(
            lowesPlantaDiagnoseQuestionsResponse: LowesPlantaDiagnoseQuestionsResponse
        ): ResponseState<LowesPlantaDiagnoseQuestionsResponse> {
            // Success needs status 200 and the state to be exactly "questions". Any other state,
            // even with status 200, falls through to the generic failure.
            return if (lowesPlantaDiagnoseQuestionsResponse.status == 200 &&
                !lowesPlantaDiagnoseQuestionsResponse.diagnoseQuestions?.state.isNullOrEmpty() &&
                lowesPlantaDiagnoseQuestionsResponse.diagnoseQuestions?.state == "questions"
            ) {
                Success(lowesPlantaDiagnoseQuestionsResponse)
            } else if (lowesPlantaDiagnoseQuestionsResponse.status != 200 &&
                (lowesPlantaDiagnoseQuestionsResponse.errorType == PlantNotAPlantError.errorType ||
                    lowesPlantaDiagnoseQuestionsResponse.errorType == PlantLensError.NoPlantsAvailableError.errorType ||
                    lowesPlantaDiagnoseQuestionsResponse.errorType == PlantLensError.PlantNotFoundError.errorType)
            ) {
                Failure(PlantNotAPlantError, lowesPlantaDiagnoseQuestionsResponse)
            } else {
                Failure(PlantLensGenericError, lowesPlantaDiagnoseQuestionsResponse)
            }
        }

        private fun toDiagnosisAnswersState(
            response: LowesPlantaDiagnoseQuestionsResponse
        ): ResponseState<LowesPlantaDiagnoseQuestionsResponse> {
            return if (response.status == 200) {
                // With status 200, having either more questions or at least one diagnosis counts
                // as success.
                if (response.diagnoseQuestions?.questions?.isNotEmpty() == true ||
                    response.diagnoseQuestions?.diagnoses?.isNotEmpty() == true
                ) {
                    Success(response)
                } else if (response.diagnoseQuestions?.diagnoses?.isEmpty() == true) {
                    Failure(NoDiagnosisAvailableError)
                } else {
                    Failure(PlantLensGenericError, response)
                }
            } else if (response.errorType == HealthyPlantUploadedError.errorType) {
                Failure(HealthyPlantUploadedError)
            } else {
                Failure(PlantLensGenericError, response)
            }
        }

        // region: - DEVLYTICS -
        private fun logErrorWithDefaults(
            type: String,
            statusCode: String? = null,
            errorMessage: String?,
            request: Request? = null,
            response: String? = null
        ) {
            logDevlyticsError(
                type = type,
                statusCode = statusCode,
                errorMessage = errorMessage,
                request = request,
                response = response
            )
        }

        /**
         * The error body is appended to the item ids in the logged response text. The ids are the
         * comma-joined ids of a single batch.
         */
        private fun logShopListFailure(itemIds: String, response: Response<*>) {
            logDevlyticsError(
                "shop_list_network_failed",
                response.raw().code.toString(),
                response.raw().message,
                response.raw().request,
                "Empty Shop List for the itemIds ${itemIds} " + response.errorBody()
            )
        }

        private fun logEmptyShopList(
            it: ShopPlantItemsResponse,
            response: Response<*>,
            itemIds: String
        ) {
            if (it.productList.isNullOrEmpty())
                logDevlyticsError(
                    "empty_shop_list",
                    response.raw().code.toString(),
                    response.raw().message,
                    response.raw().request,
                    "Empty Shop List for the itemIds ${itemIds} " + response.errorBody()
                )
        }

        /**
         * The statusCode field carries the exception's string form here, because there is no HTTP
         * code. The cause's message is appended to the response text.
         */
        private fun logDataTypeMismatch(ex: Exception, message: String) {
            logDevlyticsError(
                "response_data_type_mismatch",
                statusCode = ex.toString(),
                errorMessage = ex.message,
                request = null,
                response = "$message ${ex.cause?.message}"
            )
        }

        private fun logDevlyticsError(
            type: String,
            statusCode: String?,
            errorMessage: String?,
            request: Request?,
            response: String?
        ) {
            // The error message is wrapped in a new Throwable, so the logged stack trace points
            // here and not at where the failure arose. All entries are tagged with the
            // LOWES_PLANTA entry point.
            DevlyticsUtil.logError(
                msg = type,
                data = mapOf("errorResponse" to response),
                exception = Throwable(message = errorMessage),
                diagnosticAttribute = EntryPointAttribute.LOWES_PLANTA,
                request = request,
                statusCode = statusCode
            )
        }
        // endregion
    }
}
