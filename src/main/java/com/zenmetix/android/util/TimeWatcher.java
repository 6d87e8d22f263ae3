package com.zenmetix.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Reposts system clock changes as TimeChangedEvent on the app event bus. One shared receiver
 * instance is used, so unregister must pair with a prior register or Android throws
 * IllegalArgumentException.
 */
public class TimeWatcher extends BroadcastReceiver {

    private static TimeWatcher timeWatcher = new TimeWatcher();

    public static void register(Context context) {
        context.registerReceiver(timeWatcher, new IntentFilter(Intent.ACTION_TIME_CHANGED));
    }

    public static void unregister(Context context) {
        context.unregisterReceiver(timeWatcher);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBusImpl.getInstance().post( new TimeChangedEvent() );
    }

    public static class TimeChangedEvent extends Event {

        public TimeChangedEvent() {
            super(null);
        }

    }
}
