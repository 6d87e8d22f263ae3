/*
 * Holds the remote configuration as one map of JSON values. fetch replaces the map whole, and
 * every getter reads from it. Typed models are decoded from their map entry with the shared Moshi
 * instance on every read. A null decode falls back to the model's defaults, while flags fall back
 * to false and texts to empty. Reads made before any fetch see the empty map. fetch executes its
 * call synchronously, so it belongs off the main thread.
 */
package com.zenmetix.android.core.remoteconfig

import com.squareup.moshi.Types
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.model.BuyItAgainConfig
import com.zenmetix.android.core.remoteconfig.model.EoyBannerConfig
import com.zenmetix.android.core.remoteconfig.model.LoyaltyConfig
import com.zenmetix.android.core.remoteconfig.model.LoyaltyDashboardLink
import com.zenmetix.android.core.remoteconfig.model.LSIdEnabledMWebFlowList
import com.zenmetix.android.core.remoteconfig.model.QuotesOnBoardingPageContent
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The remote configuration fetched from the environment's `remoteconfig` document; until a fetch
 * has succeeded every flag is off and every model holds its defaults.
 */
class LowesRemoteConfig internal constructor() : BCPInterface {

    /**
     * Marked volatile so that a map swapped in by fetch on one thread is seen by getters on other
     * threads. The class only ever assigns a whole new map.
     */
    @Volatile
    private var values: Map<String, Any?> = emptyMap()

    /** This install's own switches and preferences; set when the app graph is built. */
    lateinit var localConfig: LocalRemoteConfigImpl

    /**
     * Decoded afresh on each access: fromJsonValue turns the entry's plain JSON tree of maps,
     * lists, strings and numbers into the model.
     */
    val lsIdEnabledMWebFlowList: LSIdEnabledMWebFlowList
        get() = CoreRemoteUtils.moshi.adapter(LSIdEnabledMWebFlowList::class.java)
            .fromJsonValue(values["LSIdEnabledMWebFlowList"]) ?: LSIdEnabledMWebFlowList()

    /**
     * An entry that is absent or not a Boolean counts as false; for example, the string "true"
     * reads as false.
     */
    override fun getBoolean(key: String): Boolean = values[key] as? Boolean ?: false

    /**
     * Uses the same lookup as getBoolean, so a feature is on only when its key holds a JSON true.
     */
    override fun isFeatureEnabled(key: String): Boolean = getBoolean(key)

    /**
     * Gives an empty string when the entry is absent or is not text.
     */
    override fun getCrossShopperMessage(): String = values["crossShopperMessage"] as? String ?: ""

    /**
     * An absent entry gives the model with its empty title, steps and FAQ URL.
     */
    override fun getQuotesOnBoardingPageContent(): QuotesOnBoardingPageContent =
        CoreRemoteUtils.moshi.adapter(QuotesOnBoardingPageContent::class.java)
            .fromJsonValue(values["quotesOnBoardingPageContent"]) ?: QuotesOnBoardingPageContent()

    /**
     * Re-decoded on every read, so the result can change after a later fetch.
     */
    val buyItAgainConfig: BuyItAgainConfig
        get() = CoreRemoteUtils.moshi.adapter(BuyItAgainConfig::class.java)
            .fromJsonValue(values["buyItAgainConfig"]) ?: BuyItAgainConfig()

    /**
     * An absent entry gives the default rewards path and FAQ link.
     */
    fun getLoyaltyDashboardLink(): LoyaltyDashboardLink =
        CoreRemoteUtils.moshi.adapter(LoyaltyDashboardLink::class.java)
            .fromJsonValue(values["loyaltyDashboardLink"]) ?: LoyaltyDashboardLink()

    /**
     * An absent entry gives a disabled config with no banners.
     */
    fun getEoyBannerConfig(): EoyBannerConfig =
        CoreRemoteUtils.moshi.adapter(EoyBannerConfig::class.java)
            .fromJsonValue(values["eoyBannerConfig"]) ?: EoyBannerConfig()

    /** The text entry of that name; empty when absent. */
    fun getString(key: String): String = values[key] as? String ?: ""

    /**
     * An absent entry gives the default rewards history and negative reward paths.
     */
    fun loyaltyConfig(): LoyaltyConfig =
        CoreRemoteUtils.moshi.adapter(LoyaltyConfig::class.java).fromJsonValue(values["loyaltyConfig"]) ?: LoyaltyConfig()

    /** The entry of that name as JSON text (a feature flag's config); null when absent. */
    fun getJson(key: String): String? = values[key]?.let { CoreRemoteUtils.moshi.adapter(Any::class.java).toJson(it) }

    /** Fetches the document; on failure the values held so far stay. Answers whether it arrived. */
    fun fetch(okHttpClient: OkHttpClient): Boolean = try {
        // execute blocks the calling thread, and use closes the response. The URL is the base URL
        // with remoteconfig appended, so baseUrl must end with "/".
        okHttpClient.newCall(Request.Builder().url(CoreRemoteUtils.baseUrl + "remoteconfig").build()).execute().use { response ->
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            // The body is read first and then dropped unless the status is 2xx, so an error answer
            // never reaches the parser and yields null.
            val fetched = response.body?.string()?.takeIf { response.isSuccessful }
                ?.let { CoreRemoteUtils.moshi.adapter<Map<String, Any?>>(type).fromJson(it) }
            // Only a decoded map replaces the values, so a failed or non-2xx fetch keeps the last
            // good configuration.
            fetched?.let { values = it }
            // Answers true only when a map arrived and was applied.
            fetched != null
        }
    } catch (e: java.io.IOException) {
        // The IOException is logged and answered as false; the values held so far stay in place.
        Timber.e(e)
        false
    }

    companion object {
        /**
         * One shared instance. The internal constructor keeps code in other modules from making a
         * second one.
         */
        @JvmStatic
        val instance = LowesRemoteConfig()
    }
}
