/*
 * Keeps the wallet tab's badge text in a StateFlow. loadWallet counts the cards whose active flag
 * is set and publishes the count. As a singleton, every observer shares the same badge.
 */
package com.zenmetix.android.bottomnavigation

import com.zenmetix.android.core.bottomnavigation.WalletDataProvider
import com.zenmetix.android.core.bottomnavigation.countRemote
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient

/**
 * The wallet's cards; the wallet tab's badge shows how many are active (none: no badge).
 */
@Singleton
class WalletDataProviderImpl @Inject constructor(private val okHttpClient: OkHttpClient) : WalletDataProvider {

    private val badge = MutableStateFlow<String?>(null)
    val badgeText: StateFlow<String?> = badge

    /**
     * A count of 3 gives "3", and 0 gives null, which hides the badge. The flow stays null until
     * the count arrives.
     */
    fun loadWallet() {
        okHttpClient.countRemote("api/wallet/cards", { it.optBoolean("active") }) { active ->
            badge.value = if (active > 0) active.toString() else null
        }
    }
}
