package com.zenmetix.android.core.bottomnavigation

/**
 * The wallet behind the wallet tab's badge (see the app's WalletDataProviderImpl).
 */
interface WalletDataProvider
