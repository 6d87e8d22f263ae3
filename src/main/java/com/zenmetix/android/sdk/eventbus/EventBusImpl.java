package com.zenmetix.android.sdk.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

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
        bus = new Bus(ThreadEnforcer.ANY);
    }

    @Override
    public void register(final Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        bus.register(object);
    }

    @Override
    public void unregister(final Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        bus.unregister(object);
    }

    @Override
    public void post(final Object event) {
        try {
            // Otto dispatch here runs only on the main looper, so calls from other threads are
            // re-posted there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bus.post(event);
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
