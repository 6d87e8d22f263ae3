package com.zenmetix.liftoff.chatbot.network.api

import com.zenmetix.liftoff.chatbot.payload.request.ClientDataPayload
import com.zenmetix.liftoff.chatbot.payload.response.HistoryConversation
import com.zenmetix.liftoff.chatbot.payload.response.RefreshAuthResponse
import com.zenmetix.liftoff.chatbot.util.ChatUtils

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit service for the chat backend; paths are relative, so the Retrofit base URL must end
 * with a slash for them to resolve.
 */
interface LUCAServices {

    /**
     * Multipart upload below posts to the same clientdata path, but this call sends a JSON body
     * and passes the session in the Cookie header.
     */
    @Headers("Content-Type: application/json")
    @POST("luca-kit-edge/rest/clientdata")
    fun sendClientData(@Header("Cookie") cookie: String, @Body clientDataPayload: ClientDataPayload?): Call<ResponseBody?>?

    @Multipart
    @POST("luca-kit-edge/rest/clientdata")
    fun uploadAttachment(
        @Part attachment: MultipartBody.Part?,
        @Header("region") region: String?,
        @Header("leo-auth-token") leoAuthToken: String?,
        @Query("lucaSessionId") lucaSessionId: String?
    ): Call<ResponseBody?>?

    @GET("luca-kit-edge/rest/conversation/get")
    suspend fun getConversation(
        @Header("leo-auth-token") leoAuthToken: String,
        @Header("currentLucaSessionId") currentLucaSessionId: String,
        @Query("rawData") rawData: Boolean,
        @Query("identityId") identityId: String,
        @Query("lucaSessionId") lucaSessionId: String,
        @Query("applicationType") applicationType: String
    ): HistoryConversation

    // Fetches the raw conversation history for the "APPS" client using the stored session values
    suspend fun fetchAppsConversation(
        lucaSessionId: String
    ): HistoryConversation {
        // Each value is read from session params at call time, so a renewed auth token or session
        // id is picked up on the next fetch; the current session id travels as a header while the
        // requested one goes as a query.
        return getConversation(
            leoAuthToken = ChatUtils.sessionParams.chatToken.authToken,
            currentLucaSessionId = ChatUtils.sessionParams.chatToken.lucaSessionId,
            rawData = true,
            identityId = ChatUtils.sessionParams.userDetails.identityId.orEmpty(),
            lucaSessionId = lucaSessionId,
            applicationType = "APPS"
        )
    }

    /**
     * Credentials go in headers rather than the query, and this call lives under a different
     * service path from the conversation endpoints.
     */
    @GET("luca-authentication-svc/renewToken")
    suspend fun renewToken(
        @Header("lucaSessionId") lucaSessionId: String,
        @Header("jwtToken") jwtToken: String,
        @Header("x-luca-deviceType") deviceType: String
    ): RefreshAuthResponse

}
