package com.zenmetix.android.aux_account.remote.api

/**
 * Retrofit service of the account's user calls; the tree's callers use none of its calls yet.
 */
interface UserService
