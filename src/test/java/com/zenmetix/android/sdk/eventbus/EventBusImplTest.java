/*
 * Checks that the app's event bus hands an event posted from a background thread to its
 * subscribers on the main thread. A Recorder registers first, a thread posts the event and is
 * joined, and then await runs the main looper until the event is delivered.
 */
package com.zenmetix.android.sdk.eventbus;

import android.os.Looper;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.business.InitializationCompleteEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EventBusImplTest {

    @Test
    public void eventsPostedOnAnyThreadReachSubscribersOnTheMainThread() throws Exception {
        Recorder<InitializationCompleteEvent> recorder = new Recorder<>(InitializationCompleteEvent.class);
        Thread background = new Thread(() -> EventBusImpl.getInstance().post(new InitializationCompleteEvent()));
        background.start();
        background.join();

        recorder.await();
        assertEquals(1, recorder.events.size());
        // The thread recorded at delivery must be the main looper's thread, not the thread that
        // posted.
        assertSame(Looper.getMainLooper().getThread(), recorder.threads.get(0));
    }
}
