/*
 * Helpers for Robolectric SDK tests. start runs a StubServer on port 0 and initialises
 * PIMapsAccessor with its URL, API_KEY and the chosen places. await and sync turn the SDK's
 * callback-driven work into blocking calls by idling the main looper in a polling loop.
 */
package com.torreria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.content.feeds.PIMapsDataController;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Starts the stand-in server and points the SDK at it; waits for the SDK's background work. */
public final class SdkTestSupport {

    /**
     * Venue UUIDs shared by the tests; the controller test deep-syncs CHARLOTTE.
     */
    public static final String CHARLOTTE = "4a6f2c1e9b3d4e5f8a7b6c5d4e3f2a10";
    public static final String NORTH = "7c3e9a1b5d2f4c6e8b0a1c2d3e4f5a60";
    public static final String API_KEY = "test-key";

    private SdkTestSupport() {
    }

    public static StubServer start(Context context, PIMapsAccessor.VenuePlacesToLoad places) throws IOException {
        StubServer server = StubServer.start(0);
        PIMapsAccessor.initWithEnvironment(new PIMapsAccessor.Environment(context, Uri.parse(server.url()), API_KEY)
                .setVenuePlacesToLoad(places));
        return server;
    }

    /** Runs the main looper until done holds (at most 20 s). */
    public static void await(BooleanSupplier done) {
        // A wall-clock deadline is checked after each idle, so a condition that never holds fails
        // as "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // await declares no checked exceptions, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs one PIMapsDataController update and returns its error, or null on success. */
    public static Throwable sync(Consumer<PIMapsDataController.DataControllerListener> update) {
        // One-element arrays are used because the anonymous listener may only capture effectively
        // final locals yet must hand values back.
        final Throwable[] result = new Throwable[1];
        final boolean[] done = new boolean[1];
        update.accept(new PIMapsDataController.DataControllerListener() {
            @Override
            public void onUpdateError(Throwable e) {
                result[0] = e;
                done[0] = true;
            }

            @Override
            public void onUpdateSuccess() {
                done[0] = true;
            }
        });
        // Either callback ends the wait; a success leaves result[0] null.
        await(() -> done[0]);
        return result[0];
    }
}
