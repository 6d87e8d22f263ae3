package com.zenmetix.android.feature.search.plantlens.remote.service

import com.zenmetix.android.feature.search.plantlens.remote.model.request.DiagnosisAnswerUploadRequest
import com.zenmetix.android.feature.search.plantlens.remote.model.request.PlantaHealthAssessmentRequest
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaDiagnoseQuestionsResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.LowesPlantaUploadResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.PlantListResponse
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantItemsResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit endpoints for plant identification, health diagnosis and shopping. Each call suspends
 * and returns the raw Response, so callers must check the status and a possibly null body
 * themselves.
 */
interface PlantLensService {
    @Multipart
    @POST("digital-bff/api/planta/v1/plantaUpload")
    suspend fun uploadPlantImage(
        @Part file: MultipartBody.Part
    ): Response<LowesPlantaUploadResponse>

    /**
     * Starts a health assessment for the given zip code. The reply carries the diagnosis questions
     * to ask.
     */
    @POST("digital-bff/api/planta/v1/healthAssessment")
    suspend fun postHealthAssessment(
        @Query("zipCode") zipCode: String,
        @Body plantaHealthAssessmentRequest: PlantaHealthAssessmentRequest
    ): Response<LowesPlantaDiagnoseQuestionsResponse>

    /**
     * Sends the chosen answers for an assessment already started with the POST call. The reply has
     * the same shape, so it can bring further questions.
     */
    @PUT("digital-bff/api/planta/v1/healthAssessment")
    suspend fun putHealthAssessment(
        @Body answerRequest: DiagnosisAnswerUploadRequest
    ): Response<LowesPlantaDiagnoseQuestionsResponse>

    @Multipart
    @POST("digital-bff/api/planta/v1/plantList")
    suspend fun uploadPlantList(
        @Query("zipCode") zipCode: String,
        @Part file: MultipartBody.Part
    ): Response<PlantListResponse>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path in the base
     * URL. With encoded = true, productIds is sent unescaped, so the caller must pass it already
     * encoded.
     */
    @GET("/fulcra/pd/products")
    suspend fun getShopPlants(
        @Header("x-api-version") header: String,
        @Query(value = "productIds", encoded = true) productIds: String,
        @Query("customerType") customerType: String,
        @Query("storeNumber") storeNumber: String,
        @Query("responseGroupSize") responseGroupSize: String,
        @Query("stateCode") stateCode: String,
        @Query("zipCode") zipCode: String
    ): Response<ShopPlantItemsResponse>

    companion object
}
