/*
 * Lets loyalty-card tests check the server's data: saved() creates a recorder for the key fob list
 * event, asks KeyfobManager to fetch the list under a fresh EventId, and blocks until it arrives.
 */
package com.zenmetix.android.controller.mylowes.keyfobs;

import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.mylowes.KeyfobListEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;
import com.zenmetix.android.sdk.network.manager.KeyfobManager;

import java.util.List;

/** Test support: the signed-in user's loyalty cards as the server holds them. */
final class Fobs {

    private Fobs() {
    }

    /**
     * The recorder is created before the fetch, so the answer is always caught.
     */
    static List<KeyFob> saved() {
        Recorder<KeyfobListEvent> list = new Recorder<>(KeyfobListEvent.class);
        KeyfobManager.getInstance().fetchKeyfobs(new EventId());
        return list.await().getData();
    }
}
