package com.torreria.location.geofence;

/**
 * Package-private base for the IVenueProximityCallback stub.
 */
abstract class VenueProximityCallback extends IVenueProximityCallback.Stub {
    VenueProximityCallback() {
    }
}
