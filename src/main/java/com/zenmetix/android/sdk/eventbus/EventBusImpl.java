package com.zenmetix.android.sdk.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Bus;
import com.squareup.otto.EventHandler;
import com.squareup.otto.EventProducer;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Default Square Otto EventBus Wrapper
 *
 */
public final class EventBusImpl implements EventBus {
    private static final String tag = EventBusImpl.class.getSimpleName();

    private static EventBus instance = new EventBusImpl();

    public static EventBus getInstance() {
        return instance;
    }

    /**
     * Posts made from background threads are queued on this main-thread handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Bus bus;

    private EventBusImpl() {
        bus = new Bus(ThreadEnforcer.a);
    }

    @Override
    public void register(final Object object) {
        Bus bus = this.bus;
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        // This check runs before any producer or handler is touched.
        bus.c.a(bus);

        // register producers and feed their current values to existing handlers
        Map foundProducers = bus.d.a(object);
        for (Class type : (Set<Class>) foundProducers.keySet()) {
            EventProducer producer = (EventProducer) foundProducers.get(type);
            // putIfAbsent lets only one producer exist for each event type; a second one throws.
            EventProducer previousProducer = bus.b.putIfAbsent(type, producer);
            if (previousProducer != null) {
                throw new IllegalArgumentException("Producer method for type " + type + " found on type "
                        + String.valueOf(producer.a.getClass()) + ", but already registered by type "
                        + String.valueOf(previousProducer.a.getClass()) + ".");
            }
            // Existing handlers get the new producer's current value right away.
            Set<EventHandler> handlers = bus.a.get(type);
            if (handlers != null && !handlers.isEmpty()) {
                for (EventHandler handler : handlers) {
                    Bus.a(handler, producer);
                }
            }
        }

        // register handlers
        Map foundHandlers = bus.d.b(object);
        for (Class type : (Set<Class>) foundHandlers.keySet()) {
            Set handlers = bus.a.get(type);
            if (handlers == null) {
                Set<EventHandler> handlersCreation = new CopyOnWriteArraySet<>();
                // If another thread created the set first, putIfAbsent returns it and that set is
                // used.
                handlers = bus.a.putIfAbsent(type, handlersCreation);
                if (handlers == null) {
                    handlers = handlersCreation;
                }
            }
            handlers.addAll((Set) foundHandlers.get(type));
        }

        // feed the new handlers from already registered, still valid producers
        for (Map.Entry entry : (Set<Map.Entry>) foundHandlers.entrySet()) {
            Class type = (Class) entry.getKey();
            EventProducer producer = bus.b.get(type);
            if (producer != null && producer.b) {
                for (EventHandler handler : (Set<EventHandler>) entry.getValue()) {
                    // The producer can become invalid during delivery, because unregister sets b
                    // to false.
                    if (!producer.b) {
                        break;
                    }
                    if (handler.c) {
                        Bus.a(handler, producer);
                    }
                }
            }
        }
    }

    @Override
    public void unregister(final Object object) {
        Bus bus = this.bus;
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        bus.c.a(bus);

        // Each producer must match the one registered for its type, or this throws.
        for (Map.Entry entry : bus.d.a(object).entrySet()) {
            Class type = (Class) entry.getKey();
            EventProducer producer = bus.b.get(type);
            EventProducer value = (EventProducer) entry.getValue();
            if (value == null || !value.equals(producer)) {
                throw new IllegalArgumentException("Missing event producer for an annotated method. Is "
                        + String.valueOf(object.getClass()) + " registered?");
            }
            // remove the producer and mark it invalid
            bus.b.remove(type).b = false;
        }

        for (Map.Entry entry : bus.d.b(object).entrySet()) {
            Set<EventHandler> currentHandlers = bus.a((Class) entry.getKey());
            Collection eventMethodsInListener = (Collection) entry.getValue();
            // Unregistering an object that was never registered throws instead of passing
            // silently.
            if (currentHandlers == null || !currentHandlers.containsAll(eventMethodsInListener)) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is "
                        + String.valueOf(object.getClass()) + " registered?");
            }
            for (EventHandler handler : currentHandlers) {
                if (eventMethodsInListener.contains(handler)) {
                    // mark the handler invalid
                    handler.c = false;
                }
            }
            currentHandlers.removeAll(eventMethodsInListener);
        }
    }

    @Override
    public void post(final Object event) {
        try {
            // Otto dispatch here runs only on the main looper, so calls from other threads are
            // re-posted there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bus.a(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This recursion runs on the main thread, so it dispatches directly.
                        post(event);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown during dispatch are logged and never reach the caller.
            Log.e(tag, e, "Caught exception thrown from EventBus.post!");
        }
    }

}
