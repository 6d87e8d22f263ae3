package com.zenmetix.android.sdk.remote.account

/**
 * The account's address service answered that the user has no saved addresses (HTTP 404).
 */
class EmptyAddressesException : Exception("The account has no saved addresses")
