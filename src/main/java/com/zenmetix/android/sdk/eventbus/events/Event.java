package com.zenmetix.android.sdk.eventbus.events;

/**
 * The id may be an EventId, another object, or null, and the accessors differ for each kind.
 */
public class Event {
    
    /**
     * Extend this class to declare an event-id type for your events.
     */
    public static class EventId { }

    private static final String EVENT_EXCEPTION_MSG = "Event id is not an EventId";

    private Object id;

    /**
     * Returns true if the event was constructed with this EventId.
     */
    public boolean matches(EventId eventId) {
        // A null id is allowed; other ids that are not EventId throw.
        if (this.id != null && !(this.id instanceof EventId)) {
            throw new IllegalStateException(EVENT_EXCEPTION_MSG);
        }
        // This compares references, so only the same EventId instance matches.
        return this.id == eventId;
    }

    /**
     * Returns true if the event was NOT constructed with the specified EventId.
     */
    public boolean doesNotMatch(EventId eventId) {
        if (this.id != null && !(this.id instanceof EventId)) {
            throw new IllegalStateException(EVENT_EXCEPTION_MSG);
        }
        return this.id != eventId;
    }

    @Deprecated
    public Event(Object id) {
        this.id = id;
    }

    public Event(EventId id) {
        this.id = id;
    }

    public void inheritEventIdFrom(Event source) {
        // The id is copied as it is, including a null.
        this.id = source.id;
    }

    /**
     * Allows getting the event-id only for events that use arbitrary event-id types.
     *
     * @throws IllegalStateException for EventId events
     */
    @Deprecated
    public final Object getId() {
        // EventId ids must be checked with matches() or doesNotMatch() instead.
        if (this.id instanceof EventId) {
            throw new IllegalStateException("getId not allowed for EventId's -- use matches(id) or doesNotMatch(id) instead.");
        }
        return id;
    }
}
