/*
 * Stand-in for Braintree's Room-generated AnalyticsEventDao_Impl (Braintree core is not served by a
 * registry): reads the stored events (a()) and, through c, deletes the ones given, in the database a.
 */
package com.braintreepayments.api;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsEventDao_Impl {

    public final RoomDatabase a;
    public final EntityDeletionOrUpdateAdapter<AnalyticsEvent> c;

    AnalyticsEventDao_Impl(RoomDatabase database) {
        a = database;
        c = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `analytics_event` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AnalyticsEvent event) {
                statement.bindLong(1, event.id);
            }
        };
    }

    /** All stored events, oldest first. */
    public List<AnalyticsEvent> a() {
        a.assertNotSuspendingTransaction();
        List<AnalyticsEvent> events = new ArrayList<>();
        try (Cursor cursor = a.query("SELECT `_id`, `name`, `timestamp` FROM `analytics_event` ORDER BY `timestamp`", null)) {
            while (cursor.moveToNext()) {
                events.add(new AnalyticsEvent(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return events;
    }
}
