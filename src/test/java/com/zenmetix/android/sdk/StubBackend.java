/*
 * Connects the app's service locator to a StubServer for tests and waits on the Otto bus. The
 * constructor starts the server on a free port, points the locator preference at its
 * /servicelocator path, and blocks until the locator posts its ServiceLocatorEvent; awaitUntil is
 * the shared polling loop, and Recorder is the bus listener that await builds on.
 */
package com.zenmetix.android.sdk;

import android.content.Context;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.business.ServiceLocatorEvent;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.ContextManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the stand-in server behind the app's service-locator setting, and waiting for bus events. */
public final class StubBackend implements AutoCloseable {

    public final StubServer server;
    public final Context context;

    public StubBackend() throws Exception {
        // Port 0 lets the system pick a free port.
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        ContextManager.init(context);
        context.getSharedPreferences(ServiceLocator.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServiceLocator.PREF_SERVICE_LOCATOR_URL, server.url() + "/servicelocator").commit();
        // Registered before the load starts, so an event posted during loading is not missed.
        Recorder<ServiceLocatorEvent> loaded = new Recorder<>(ServiceLocatorEvent.class);
        ServiceLocator.getInstance().load(context);
        loaded.await();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void awaitUntil(BooleanSupplier condition) {
        awaitUntil(10_000, condition);
    }

    public static void awaitUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        // Checks the condition, runs the main looper and sleeps 5 ms, repeating until the
        // condition holds or the deadline passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more, so a result reached at the deadline still passes;
        // otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Override
    public void close() {
        server.stop();
    }

    /** Records the bus events of one type (and the thread that received them). */
    public static final class Recorder<E> {
        public final List<E> events = new ArrayList<>();
        public final List<Thread> threads = new ArrayList<>();
        private final Class<E> type;

        public Recorder(Class<E> type) {
            this.type = type;
            // Registration happens in the constructor, so a Recorder must be created before
            // whatever posts the event.
            EventBusImpl.getInstance().register(this);
        }

        @Subscribe
        public void on(Object event) {
            // The handler accepts any event, so only instances of the recorded type are kept.
            if (type.isInstance(event)) {
                events.add(type.cast(event));
                threads.add(Thread.currentThread());
            }
        }

        public E await() {
            awaitUntil(() -> !events.isEmpty());
            // Unregisters after the first event, so later events are not recorded, and returns
            // that first one.
            EventBusImpl.getInstance().unregister(this);
            return events.get(0);
        }
    }
}
