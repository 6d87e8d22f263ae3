package com.zenmetix.android.controller;

import android.os.Looper;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the stores screens: a chosen store and the main activity as the launcher opens it. */
public final class StoresScreens {

    private StoresScreens() {
    }

    /** Makes the store current (as the store finder does) and starts the main activity. */
    public static MainActivity mainWithStore(String storeId) {
        Recorder<StoreListFetchEvent> stores = new Recorder<>(StoreListFetchEvent.class);
        StoreManager.getInstance().fetchStoreList(null, storeId, 1);
        StoreManager.getInstance().setCurrentStore(stores.await().getData().get(0));
        LowesApplication.getInstance().storeMissing = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen on top of the main activity's current stack, once pending work has run. */
    public static <T> T top(MainActivity main, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(main.getCurrentBackStack().top());
    }
}
