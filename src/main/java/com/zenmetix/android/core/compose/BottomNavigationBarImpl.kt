package com.zenmetix.android.core.compose

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import com.zenmetix.android.bottomnavigation.WalletDataProviderImpl
import com.zenmetix.android.core.bottomnavigation.BottomNavActivityLifecycleCallbacks
import com.zenmetix.android.core.bottomnavigation.BottomNavigationBar
import com.zenmetix.android.core.bottomnavigation.WalletDataProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BottomNavigationBarImpl @Inject constructor(val walletDataProvider: WalletDataProvider) : BottomNavigationBar {
    /**
     * The flag lives on the singleton, so it outlives any single ComposeView; later setup calls
     * never reload the wallet.
     */
    private var walletLoaded: Boolean = false

    override fun setup(composeView: ComposeView, controller: BottomNavActivityLifecycleCallbacks) {
        composeView.setContent {
            BottomNavigationBarScreen(controller)
            // Load the wallet only once, on the first composition
            LaunchedEffect(Unit) {
                // The check runs on the main thread inside the effect, and the flag is set before
                // loading so a recomposition cannot start a second load.
                if (!walletLoaded) {
                    walletLoaded = true
                    (walletDataProvider as WalletDataProviderImpl).loadWallet()
                }
            }
        }
    }
}
