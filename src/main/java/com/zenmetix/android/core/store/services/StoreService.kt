package com.zenmetix.android.core.store.services

/**
 * Retrofit service of the store calls; the tree's callers use none of its calls yet.
 */
interface StoreService
