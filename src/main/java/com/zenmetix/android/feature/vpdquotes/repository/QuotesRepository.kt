/*
 * Declares the quotes HTTP API for Retrofit. The repository delegates every call to a service
 * instance, which by default is built with Moshi and the app's auth header. Every endpoint, the
 * read and the changes alike, answers with the full QuoteDetails, so a caller replaces its whole
 * quote with each answer. Parameters go in the query string, even for the POSTs.
 */
package com.zenmetix.android.feature.vpdquotes.repository

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import com.zenmetix.android.feature.vpdquotes.models.ProductQuotesItemInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

/** A quote as the quote details screen shows it: its lines and total. */
data class QuoteDetails(val quoteId: String, val name: String?, val total: BigDecimal, val items: List<ProductQuotesItemInfo>)

/**
 * The calls are suspend functions: on a non-2xx status Retrofit throws HttpException, whose error
 * body QuoteDetailsViewModel reads for a 400.
 */
interface QuotesService {
    @GET("api/quotes/details")
    suspend fun details(@Query("quoteId") quoteId: String): QuoteDetails

    @POST("api/quotes/quantity")
    suspend fun updateQuantity(@Query("quoteId") quoteId: String, @Query("itemId") itemId: String, @Query("quantity") quantity: Int): QuoteDetails

    @POST("api/quotes/remove")
    suspend fun removeItem(@Query("quoteId") quoteId: String, @Query("itemId") itemId: String): QuoteDetails

    /** Adds the service (required item, labour, protection plan, haul-away) to its line, or takes it off when it is on. */
    @POST("api/quotes/service")
    suspend fun toggleService(@Query("quoteId") quoteId: String, @Query("serviceId") serviceId: String): QuoteDetails

    @POST("api/quotes/fulfilment")
    suspend fun updateFulfilment(@Query("quoteId") quoteId: String, @Query("itemId") itemId: String, @Query("fulfilmentId") fulfilmentId: String): QuoteDetails
}

/** The quotes service, on the environment's base URL, signed as the app's user. */
class QuotesRepository(private val service: QuotesService = create()) : QuotesService by service {
    /**
     * Moshi has no built-in BigDecimal adapter, so every price field relies on this one. "19.90"
     * reads as 19.90 with its scale kept, and toPlainString writes 1E+3 as "1000", with no
     * exponent.
     */
    private object BigDecimalAdapter {
        @FromJson fun fromJson(value: String) = BigDecimal(value)
        @ToJson fun toJson(value: BigDecimal) = value.toPlainString()
    }

    companion object {
        /**
         * Each call builds a new Retrofit, OkHttp client and Moshi. The Kotlin adapter honours
         * defaults and nullability: a missing regularPrice becomes null, while a missing quantity,
         * which has no default, fails the parse.
         */
        fun create(): QuotesService = Retrofit.Builder()
            .baseUrl(CoreRemoteUtils.baseUrl)
            .client(OkHttpClient.Builder().useAndroidAuthHeader().build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalAdapter).add(KotlinJsonAdapterFactory()).build()))
            .build().create(QuotesService::class.java)
    }
}
