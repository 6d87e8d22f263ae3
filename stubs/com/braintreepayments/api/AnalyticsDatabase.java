/*
 * Stand-in for Braintree's AnalyticsDatabase (Braintree core is not served by a registry): the Room
 * database of stored analytics events, one per process; q() gives its event DAO.
 */
package com.braintreepayments.api;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AnalyticsDatabase extends RoomDatabase {

    private static volatile AnalyticsDatabase instance;

    /** analyticsEventDao */
    public abstract AnalyticsEventDao_Impl q();

    static AnalyticsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AnalyticsDatabase.class,
                            "braintree-analytics.db").build();
                }
            }
        }
        return instance;
    }
}
