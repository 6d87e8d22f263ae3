package com.zenmetix.android.sdk.remote.account

/**
 * The account's card service answered that the user has no saved cards (HTTP 404).
 */
class EmptyCardException : Exception("The account has no saved cards")
