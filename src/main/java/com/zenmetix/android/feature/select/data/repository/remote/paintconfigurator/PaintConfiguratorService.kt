package com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator

import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.Color
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.ColorGrid
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.PaintConfiguratorDetailAPIResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the paint configurator endpoints. Each path segment is passed encoded, so
 * the caller must supply a prefix ending in a slash, such as basePath, or the suffix joins onto
 * its last segment.
 */
interface PaintConfiguratorService {

    companion object {
        /**
         * Mutable and shared by every caller, so reassigning it changes the prefix for all later
         * requests that read it.
         */
        var basePath: String = "fulcra/configure/paint/"
    }

    /**
     * Fetch all the details of the paint configurator
     */
    @GET("{paintDetailUrl}detail")
    suspend fun getPaintConfiguratorDetail(
        @Path(encoded = true, value = "paintDetailUrl") paintDetailUrl: String,
        @Header("x-api-version") versionHeader: String,
        @Query("colorName") colorName: String,
        @Query("colorNumber") colorNumber: String,
        @Query("storeNumber") storeNumber: String,
        @Query("customerType") customerType: String,
        @Query("locationType") locationType: String?,
        @Query("sheenType") sheenType: String?,
        @Query("sizeType") sizeType: String?,
        @Query("enableCabinetPaints") enableCabinetPaints: Boolean
    ): Response<PaintConfiguratorDetailAPIResponse>

    /**
     * Fetch the available colors of the paint
     */
    @GET("{paintColorsUrl}colors")
    suspend fun getColors(
        @Path(encoded = true, value = "paintColorsUrl") paintColorsUrl: String,
        @Header("x-api-version") versionHeader: String,
    ): Response<List<Color>>

    /**
     * Fetch the Color Grid
     */
    @GET("{paintCGridUrl}cgrid")
    suspend fun getColorGrid(
        @Path(encoded = true, value = "paintCGridUrl") paintCGridUrl: String,
        @Header("x-api-version") versionHeader: String,
        @Query("colorFamily") colorFamily: String?,
        @Query("colorCollection") colorCollection: String?,
        @Query("colorNumber") colorNumber: String?,
        @Query("association") association: String,
        @Query("rgb") rgb: String?,
    ): Response<ColorGrid>
}
