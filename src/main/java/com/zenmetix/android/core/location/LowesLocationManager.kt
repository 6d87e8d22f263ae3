package com.zenmetix.android.core.location

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device location source of the modern core, handed to the geofence manager by the graph;
 * the tree's callers use none of its members yet.
 */
@Singleton
class LowesLocationManager @Inject constructor()
