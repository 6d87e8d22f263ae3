package com.zenmetix.android.core.store

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The store details the modern screens read, handed to the geofence manager by the graph; the
 * tree's callers use none of its members yet.
 */
@Singleton
class StoreInfoRepository @Inject constructor()
