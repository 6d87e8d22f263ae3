package com.torreria.location.geofence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state machine implements the logic for
 * determining a new state given the current
 * distance of the user from the destination venue.
 */
final class VenueProximityStateMachine {

    private VenueProximityStateMachine() {
        // Disallow instantiation
    }

    /**
     * Without a fix the result is always DISABLED, regardless of what state is stored.
     */
    static VenueProximityState determineNewState(final Context context,
                                      final boolean locationWasFound,
                                      final float distanceFromVenue) {

        // Without a location the state is DISABLED.
        VenueProximityState state = VenueProximityState.DISABLED;

        if (locationWasFound) {
            final SharedPreferences prefs = context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
            state = VenueProximityUtil.getVenueProximityState(prefs,
                    "PROXIMITY_STATE", VenueProximityState.DISABLED);

            final float outboundRadius = prefs.getFloat(
                    "GEOFENCE_OUTBOUND_RADIUS",
                    VenueProximityPrivateConstants.DEFAULT_GEOFENCE_OUTER_RADIUS);

            final float inboundRadius = prefs.getFloat(
                    "GEOFENCE_INBOUND_RADIUS",
                    VenueProximityPrivateConstants.DEFAULT_GEOFENCE_INNER_RADIUS);

            // The outbound radius is larger than the inbound one, so distances between 800 and
            // 1200 keep the current state and prevent flapping.
            switch (state) {

                case DISABLED:
                    state = VenueProximityState.UNKNOWN;
                    break;

                case NEAR_VENUE:
                case IN_VENUE_CONFIRMED:

                    if (distanceFromVenue > outboundRadius) {
                        state = VenueProximityState.OUT_OF_VENUE;
                    }

                    break;

                case OUT_OF_VENUE:

                    // Leaving OUT_OF_VENUE requires being strictly inside the smaller inbound
                    // radius.
                    if (distanceFromVenue < inboundRadius) {
                        state = VenueProximityState.NEAR_VENUE;
                    }

                    break;

                case UNKNOWN:

                    // From UNKNOWN, any distance up to and including the outbound radius counts as
                    // NEAR_VENUE.
                    if (distanceFromVenue > outboundRadius) {
                        state = VenueProximityState.OUT_OF_VENUE;
                    } else {
                        state = VenueProximityState.NEAR_VENUE;
                    }

                    break;

                // Any other state is returned unchanged.
                default:
                    break;
            }


        }

        return state;
    }
}
