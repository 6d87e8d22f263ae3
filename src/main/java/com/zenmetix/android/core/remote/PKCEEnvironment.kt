/*
 * Names three sign-in environments as bare constants with no data attached.
 */
package com.zenmetix.android.core.remote

/**
 * The sign-in (PKCE) environment a [KongEnvironment] pairs with.
 */
enum class PKCEEnvironment {
    PREPROD,
    PROD,
    DEV
}
