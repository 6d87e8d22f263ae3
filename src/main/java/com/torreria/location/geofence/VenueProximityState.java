package com.torreria.location.geofence;

/**
 * Represents states that the user may be in with respect
 * to the users proximity to a destination venue.
 */
public enum VenueProximityState {

    /**
     * Proximity detection is disabled or no location was found.
     */
    DISABLED,

    /**
     * The proximity to the venue has not been determined yet.
     */
    UNKNOWN,

    /**
     * The user is beyond the outbound radius of the venue.
     */
    OUT_OF_VENUE,

    /**
     * The user is within the inbound radius of the venue.
     */
    NEAR_VENUE,

    /**
     * The user is confirmed to be in the venue.
     */
    IN_VENUE_CONFIRMED

}
