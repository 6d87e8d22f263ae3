package com.zenmetix.liftoff.chatbot.network

import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.network.api.LUCAServices
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Object to hold the Retrofit service and the LUCA service to be used in the Chat Module
 */
object RetrofitService {
    /**
     * Lazy loading of a new Retrofit instance
     */
    val retrofit by lazy {
        // Configured but never attached to the client
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        // Builds on the host's configured client, so its settings carry over and the canary header
        // is added on top of them.
        val okHttpClient: OkHttpClient = ChatUtils.sessionParams.okhttpClient.newBuilder()
            .addInterceptor { chain ->
                if (ChatUtils.sessionParams.isLeoTwoSession) {
                    // Add the desired header
                    val newRequest: Request =
                        chain.request().newBuilder()
                            .header("x-Canary-Version", "leo2.0")
                            .build()

                    // Proceed with the modified request
                    chain.proceed(newRequest)
                } else {
                    chain.proceed(chain.request())
                }
            }.build()

        // The environment is read only once, when retrofit is first used; later changes do not
        // move the base URL.
        val environment = ChatUtils.sessionParams.chatEnvironment
        // Any environment other than STAGE points at the production host.
        Retrofit.Builder()
            .baseUrl(ChatUtils.setting(REST_URL_SETTING, "https://${
                when (environment) {
                    ChatEnvironment.STAGE -> "stage.storefront.example"
                    else -> "www.storefront.example"
                }
            }/"))
            .addConverterFactory(MoshiConverterFactory.create(ChatUtils.moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * Lazy loading of a new LUCA service to call the LUCA APIs
     */
    /** App preference that points the chat's REST calls at another server (base URL ending in '/'). */
    const val REST_URL_SETTING = "chat_rest_url"

    val lucaService : LUCAServices by lazy {
        // Created lazily from the shared retrofit, so it inherits the same client and Moshi setup.
        retrofit.create(LUCAServices::class.java)
    }
}
