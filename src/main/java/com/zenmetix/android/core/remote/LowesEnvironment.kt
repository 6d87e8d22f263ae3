/*
 * Names four web environments as bare constants; none of them carries a host or any other data.
 */
package com.zenmetix.android.core.remote

/**
 * The web/commerce environment a [MobileEnvironment] pairs with; its host comes from the app's
 * environment setting (see [CoreRemoteUtils.init]).
 */
enum class LowesEnvironment {
    PROD,
    PERF,
    SIT4,
    DEV34
}
