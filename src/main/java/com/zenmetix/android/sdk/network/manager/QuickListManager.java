package com.zenmetix.android.sdk.network.manager;

import android.os.AsyncTask;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListEvent;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListNewItemCountChangedEvent;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.DatabaseManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Singleton for managing QuickList
 */
public class QuickListManager {
    /**
     * Upper bound checked by quickListIsFull; a list at exactly 50 items already counts as full.
     */
    public static final int MAX_QUICK_LIST_SIZE = 50;

    private static final int LAST_PROBLEM_NOTICE_INTERVAL = 30; // minutes
    private static final int ONE_MINUTE_IN_MILLIS = 1000 * 60;

    static final String TAG = QuickListManager.class.getSimpleName();

    QuickListEvent currentQuickListEvent;
    private final Event.EventId eventId = new Event.EventId();
    private boolean initialized = false;
    private long lastProblemNotice = 0;

    private static class LazyHolder {
        static final QuickListManager INSTANCE = new QuickListManager();
    }

    QuickListManager() {
    }

    public static QuickListManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Grab current store id
     * @return the current store's id, or null if there is no current store
     */
    private String getCurrentStoreNumber() {
        final Store currentStore = StoreManager.getInstance().getCurrentStore();
        return currentStore == null ? null : currentStore.getStoreId();
    }

    /**
     * Initialize data from db and event bus
     */
    public void initialize() {
        // Setting the flag first makes repeat calls no-ops, even while the migration task is still
        // pending.
        if (!initialized) {
            initialized = true;
            if (currentQuickListEvent == null) {
                final SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
                // The flag is cleared before the migration runs, so migration is attempted at most
                // once per install even if it fails or the process dies mid-task.
                if (sharedPreferencesManager.preferences.getBoolean("migrateQuickListIfNeeded", true)) {
                    // Migrate old quicklist to new format if necessary.
                    sharedPreferencesManager.editor.putBoolean("migrateQuickListIfNeeded", false).apply();
                    // Migration runs off the main thread, and finishInit waits for its result so
                    // the sync decision can include it.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            return QuickList3_1.migrateIfNeeded();
                        }

                        @Override
                        protected void onPostExecute(Boolean doSync) {
                            finishInit(doSync);
                        }
                    }.execute();
                } else {
                    finishInit(false);
                }
            }
        }
    }

    final void finishInit(final boolean doSync) {
        // Registration must happen before any sync starts so the onSyncComplete callback is
        // received.
        EventBusImpl.getInstance().register(QuickListManager.this);
        // post the quick list stored in the database to the bus for consumers
        new UpdateCurrentQuickListEvent() {
            @Override
            protected void onPostExecute(ArrayList<QuickListItem> result) {
                // The database list is posted first, so consumers see local data before any sync
                // result arrives.
                super.onPostExecute(result);
                final ProductSynchronizer sync = ProductSynchronizer.getInstance();
                // A sync is forced when migration asked for one, otherwise only when the
                // synchronizer reports it is needed.
                if (doSync || sync.needSyncWithFacade()) {
                    // Fire and forget...synchronizer will send callback to inform us it's done
                    sync.syncWithFacade();
                }
            }
        }.execute();
    }

    /**
     * Checks if our QuickList has at least {@value MAX_QUICK_LIST_SIZE} items
     * @return True if quick list has hit its size cap.
     */
    public boolean quickListIsFull() {
        boolean result = false;
        // Before the first load completes there is no list, so it is reported as not full.
        if (currentQuickListEvent != null) {
            final ArrayList<QuickListItem> data = currentQuickListEvent.getData();
            result = data.size() >= MAX_QUICK_LIST_SIZE;
        }
        return result;
    }

    /**
     * Convenience method for extracting the mappable items from a quick list.
     * @param quickListItems the quick list items
     * @return the non-null mappables of the given items
     */
    public static ArrayList<Mappable> getMappables(ArrayList<QuickListItem> quickListItems) {
        ArrayList<Mappable> mappables = new ArrayList<>();
        for (QuickListItem item : quickListItems) {
            final Mappable mappable = item.getMappable();
            if (null != mappable) {
                mappables.add(mappable);
            }
        }
        return mappables;
    }

    public void loadQuickList() {
        Log.v(TAG, "loadQuickList");
        // Does nothing until the first database load has produced an event.
        if (currentQuickListEvent != null) {
            final ProductSynchronizer sync = ProductSynchronizer.getInstance();
            final boolean doSync = sync.needSyncWithFacade();
            // The changed flag tells consumers whether a sync follows this post.
            currentQuickListEvent.changed = doSync;
            EventBusImpl.getInstance().post(currentQuickListEvent);
            if (doSync) {
                // Fire and forget...synchronizer will send callback to inform us it's done
                sync.syncWithFacade();
            }
        }
    }

    /**
     * Response to the completion of a product sync via the synchronizer
     * @param event the sync completion event
     */
    @Subscribe
    public void onSyncComplete(ProductSynchronizer.ProductSyncCompleteEvent event) {
        // Reloads from the database and attaches any sync error to the posted event.
        new UpdateCurrentQuickListEvent(event.getErrorData()).execute();
    }

    /**
     * Check / mark internal state for minimizing repeated "something is not right" messages.
     *
     * This function will return true (<-- don't tell 'em anything) if a problem was already
     * "registered" within the last {@value LAST_PROBLEM_NOTICE_INTERVAL} minutes; otherwise it
     * registers the current problem and returns false.
     *
     * @return True if the application should not inform the user of the current problem.  False means
     * it _should_.
     */
    public boolean testAndSetAlreadyNotifiedUserAboutUpdateProblem() {
        final long now = System.currentTimeMillis();
        // The window is 30 * 60,000 = 1,800,000 ms; a call at exactly lastProblemNotice +
        // 1,800,000 is still suppressed. With lastProblemNotice at 0, the first call registers a
        // notice and returns false.
        final boolean result = now <= lastProblemNotice + (ONE_MINUTE_IN_MILLIS * LAST_PROBLEM_NOTICE_INTERVAL);
        // Only a call that reports the problem restarts the window, so suppressed calls never
        // extend it.
        if (!result) {
            lastProblemNotice = now;
        }
        return result;
    }

    /**
     * Remove item from the QuickList
     * @param item item to remove.
     */
    public void deleteItem(final QuickListItem item) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Log.v(TAG, "deleteItem " + item.toString());
                DatabaseManager.getInstance().delete(item);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (currentQuickListEvent != null) {
                    // The cached list is edited on the main thread; no new event is posted, so
                    // consumers see the change only on the next post.
                    currentQuickListEvent.getData().remove(item);
                }
            }
        }.execute();
    }

    /**
     * Add item to QuickList
     * @param item item to add
     * @param updateBadge increment global Quick List count (seen in the Quick List badge)
     */
    public void addItem(final QuickListItem item, final boolean updateBadge) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The database assigns the id, which must be set before the item is cached or
                // logged.
                item.setId(DatabaseManager.getInstance().insert(item));
                Log.v(TAG, "addItem " + item.toString());
                if (updateBadge) {
                    final SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
                    // The badge count is read then written without locking, so concurrent adds can
                    // lose an increment.
                    sharedPreferencesManager.editor.putInt("quickListNewItemsCount",
                            sharedPreferencesManager.getQuickListNewItemsCount() + 1).apply();
                    EventBusImpl.getInstance().post(new QuickListNewItemCountChangedEvent());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (currentQuickListEvent != null) {
                    // New items go to the front, keeping the cached list newest first.
                    currentQuickListEvent.getData().add(0, item);
                }
            }
        }.execute();
    }

    /**
     * Each run replaces currentQuickListEvent with a fresh event built from the database contents.
     */
    class UpdateCurrentQuickListEvent extends AsyncTask<Void, Void, ArrayList<QuickListItem>> {
        ServiceError serviceError;

        /**
         * Simple constructor
         */
        UpdateCurrentQuickListEvent() {
        }

        /**
         * Constructor with service error
         * @param serviceError error to attach to the posted event
         */
        UpdateCurrentQuickListEvent(ServiceError serviceError) {
            this.serviceError = serviceError;
        }

        /**
         * Load quick list from the database outside main thread
         */
        @Override
        protected ArrayList<QuickListItem> doInBackground(Void... params) {
            return DatabaseManager.getInstance().getQuickList();
        }

        /**
         * Post to bus on main thread
         * @param quickListItems the loaded quick list
         */
        @Override
        protected void onPostExecute(ArrayList<QuickListItem> quickListItems) {
            currentQuickListEvent = new QuickListEvent(quickListItems);
            // serviceError is null for the plain constructor, which clears any earlier error on
            // the posted event.
            currentQuickListEvent.setErrorData(serviceError);
            EventBusImpl.getInstance().post(currentQuickListEvent);
        }
    }
}
