/*
 * Process-wide mutable settings for the network layer, read by the Retrofit setup and the
 * repositories. init sets hostUrl from the stored environment setting. The URL getters re-read
 * hostUrl and environment on every access, so URLs read before init come from the environment's
 * Kong settings. buildRetrofit wires the shared Moshi and the RxJava2 call adapter into the
 * caller's OkHttpClient. storeData and storeNumber query StoreManager afresh on each read.
 */
package com.zenmetix.android.core.remote

import android.content.Context
import android.net.Uri
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zenmetix.android.core.R
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.helper.StoreData
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.sdk.network.manager.StoreManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Shared state of the modern network layer: the environment, the base URLs the Retrofit services
 * resolve under and the identity repository.
 */
object CoreRemoteUtils {

    var environment: MobileEnvironment = MobileEnvironment.PRODUCTION

    /**
     * Origin of the app's environment setting (the environment picker's service-locator URL), with a
     * trailing slash; while it is null the Kong environment's own URLs are used.
     */
    var hostUrl: String? = null

    /**
     * Null until it is assigned; readers must handle its absence.
     */
    var identityRepository: IdentityRepository? = null

    /** The developer switches and remote flags of this install (set when the app graph is built). */
    var localRemoteConfig: LocalRemoteConfigImpl? = null

    /**
     * baseUrl and kongBaseUrl compute the same value; either one follows hostUrl once init has
     * run.
     */
    val baseUrl: String
        get() = hostUrl ?: environment.kongEnvironment.kongUrl

    val kongBaseUrl: String
        get() = hostUrl ?: environment.kongEnvironment.kongUrl

    /**
     * hostUrl overrides the DMZ URL as well, so after init all three getters return the same
     * origin.
     */
    val kongDmzBaseUrl: String
        get() = hostUrl ?: environment.kongEnvironment.kongDMZUrl

    /**
     * KotlinJsonAdapterFactory lets Moshi handle Kotlin classes by reflection; the same instance
     * backs buildRetrofit and MoshiJsonObjectFactory.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** The first page of a product search. */
    const val pageNumber: Int = 1

    /** How the product searches look for stock around the user's store. */
    val searchConfig: SearchConfig = SearchConfig()

    /** The number of the user's store (empty while none is chosen). */
    val storeNumber: String
        get() = storeData.storeId

    /** The current store the user chose (empty fields while none is chosen). */
    val storeData: StoreData
        get() = StoreManager.getInstance().currentStore?.let {
            // Each missing field becomes an empty string; with no current store the default
            // StoreData is used.
            StoreData(it.storeId.orEmpty(), it.storeName.orEmpty(), it.city.orEmpty(), it.stateOrProvinceCode.orEmpty(), it.postalCode.orEmpty())
        } ?: StoreData()

    /**
     * Points every base URL at the host of the environment setting: the environment picker's
     * service-locator URL (prefs "service_locator_url"), else the first of R.array.environment_urls.
     */
    @JvmStatic
    fun init(context: Context) {
        // A blank stored setting counts as unset and falls back to the first environment URL.
        val url = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("service_locator_url", null)
            ?.takeIf { it.isNotBlank() } ?: context.resources.getStringArray(R.array.environment_urls)[0]
        val uri = Uri.parse(url)
        // Keeps only the scheme and authority plus a slash, dropping any path or query, since
        // Retrofit needs a base URL that ends in '/'.
        hostUrl = "${uri.scheme}://${uri.encodedAuthority}/"
    }

    @JvmStatic
    fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /** The app as a client of the services: its package name. */
    @JvmStatic
    fun getAppClientId(): String = com.zenmetix.android.sdk.util.ContextManager.getContext().packageName
}

/** The stock settings of the product searches: the radius in miles, where stock is counted, the retail site. */
data class SearchConfig(val distance: Int = 50, val inventoryPosition: String = "store", val retailIdentity: String = "retail")
