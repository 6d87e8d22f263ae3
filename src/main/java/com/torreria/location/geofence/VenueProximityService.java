package com.torreria.location.geofence;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.torreria.android.api.PIMapsAccessor;

/**
 * Remote service that detects the proximity of the user to a
 * destination venue.
 */
public final class VenueProximityService extends  Service {

    /**
     * Only declared here; nothing in this class reads it.
     */
    static final boolean USE_PROXIMITY_ALERTS = false;

    public static final String LOG_TAG_PROXIMITY = "PROXIMITY";

    private Looper mServiceLooper;

    private ServiceHandler mServiceHandler;

    VenueProximityServiceBinder mBinder;

    FixListener listener;

    @Override
    public final int onStartCommand(final Intent intent,
                                    final int flags,
                                    final int startId) {

        int result;
        // The intent is dereferenced directly, so a null intent (as delivered on a sticky restart)
        // would throw here.
        final String action = intent.getAction();
        // Intents without an action are dropped without queuing work, and the system is told not
        // to restart the service for them.
        if (action == null || action.trim().equals("")) {
            result = Service.START_NOT_STICKY;
        } else {

            // Work is handed to the background looper; startId travels in arg1 so the handler can
            // later call stopSelf(startId) for this exact request.
            Message msg = mServiceHandler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            mServiceHandler.sendMessage(msg);

            // The intent is redelivered if the process dies before the matching stopSelf(startId)
            // runs.
            result = Service.START_REDELIVER_INTENT;
        }

        return result;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return mBinder;
    }

    @Override
    public final void onCreate() {

        super.onCreate();

        mBinder = new VenueProximityServiceBinder(this);

        // All actions run serially on this one background thread, so handleMessage never runs
        // concurrently with itself.
        HandlerThread thread = new HandlerThread("VenueProximityService",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(this, mServiceLooper);

        // The result is discarded; only the call's side effect, if any, is kept.
        PIMapsAccessor.isInitialized();
    }

    @Override
    public void onDestroy() {
        mServiceLooper.quit();
        super.onDestroy();
    }

    final void findLocation(final int startId) {
        final SharedPreferences prefs = getSharedPreferences(
                VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        // Double.MIN_VALUE marks an unset coordinate, but the check below compares against
        // Float.MIN_VALUE, which is a different number, so the default does not match it.
        final double lat = VenueProximityConstants.getDouble(prefs,
                "VENUE_LATITUDE", Double.MIN_VALUE);
        final double lon = VenueProximityConstants.getDouble(prefs,
                "VENUE_LONGITUDE", Double.MIN_VALUE);

        if (lat == Float.MIN_VALUE || lon == Float.MIN_VALUE) {
            throw new RuntimeException("venue not set");
        }

        listener = new FixListener(this);
        // With no location providers the state goes straight to DISABLED and no stop message is
        // scheduled.
        if (listener.providers.size() == 0) {
            VenueProximityUtil.updateState(this,
                    VenueProximityState.DISABLED);
        } else {

            // Before we start searching for locations, we need to know what the most
            // recent known state is.
            final VenueProximityState state = VenueProximityUtil.getVenueProximityState(prefs,
                    "PROXIMITY_STATE",
                    VenueProximityState.DISABLED);

            // Moving DISABLED to UNKNOWN lets the state machine classify the next fix by distance
            // instead of staying disabled.
            if (state == VenueProximityState.DISABLED) {
                VenueProximityUtil.updateState(this, VenueProximityState.UNKNOWN);
            }

            final long timeout = prefs.getLong("LOCATION_SEARCH_TIME",
                    VenueProximityPrivateConstants.DEFAULT_LOCATION_SEARCH_TIME);

            // Search windows above 15 seconds are rejected rather than clamped; the default is 8
            // seconds.
            if (timeout > VenueProximityPrivateConstants.MAX_LOCATION_SEARCH_TIME) {
                throw new IllegalStateException(String.format("search timeout occured.",
                        VenueProximityPrivateConstants.MAX_LOCATION_SEARCH_TIME));
            }

            // Schedule the end of the location search.
            Message msg = mServiceHandler.obtainMessage();
            // The stop carries this request's startId, so its stopSelf matches the request.
            msg.arg1 = startId;
            msg.obj = new Intent("com.torreria.android.action.STOP_FINDING_LOCATION");

            // sendMessageDelayed returns false when the looper is quitting, in which case the
            // search would never be stopped.
            if (!mServiceHandler.sendMessageDelayed(msg, timeout)) {
                throw new IllegalStateException("unable to schedule the task to stop location search.");
            }
        }
    }

    static final class ServiceHandler extends Handler {

        final VenueProximityService service;

        public ServiceHandler(final VenueProximityService service,
                              final Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public final void handleMessage(Message msg) {

            Intent intent = (Intent) msg.obj;
            String action = intent.getAction();

            // Checked again here because messages scheduled internally bypass the check in
            // onStartCommand.
            if (action == null || action.trim().equals("")) {
                throw new IllegalArgumentException("intent cannot be null and must have an action.");
            }

            // Avoid scheduling location search while we're caching activity
            final SharedPreferences prefs = service.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
            final boolean bypass = prefs.getBoolean(VenueProximityConstants.PREF_CACHE_ACTIVITY, false);
            final boolean isLoggable = Log.isLoggable(VenueProximityService.LOG_TAG_PROXIMITY, Log.DEBUG);

            // Actions are skipped while the caching flag is set.
            if (bypass) {
                // Skip all actions while in caching mode.
            } else {

                if (action.equals("com.torreria.android.action.START_PROXIMITY_DETECTION")) {

                    try {
                        // Initialization happens only once per process; later start requests reuse
                        // the existing environment.
                        if (!PIMapsAccessor.isInitialized()) {

                            final String key = intent.getStringExtra("com.torreria.android.action.API_KEY");
                            final Uri uri = intent.getParcelableExtra("com.torreria.android.action.URL");

                            // When the key or URL is missing, detection still starts, just without
                            // initializing the accessor.
                            if (key != null && uri != null) {

                                if (isLoggable) {
                                    // The formatted string is built but never logged.
                                    String.format("geofence service is initializing service. apikey=%s, uri=%s",
                                            key,
                                            uri.toString());
                                }

                                final PIMapsAccessor.Environment env =
                                        new PIMapsAccessor.Environment(service.getApplicationContext(),
                                                uri, key);

                                PIMapsAccessor.initWithEnvironment(env);
                            } else {
                                if (isLoggable) {
                                    String.format("geofence service is not initialized, but bypassing anyway (no URI or no API key)");
                                }
                            }
                        }

                        // The binder is called in-process, so RemoteException cannot arise and is
                        // turned into a crash.
                        service.mBinder.startProximityDetection();
                    } catch (RemoteException ignored) {
                        throw new RuntimeException("should have never happened.");
                    }
                } else if (action.equals("com.torreria.android.action.STOP_PROXIMITY_DETECTION")) {

                    try {
                        service.mBinder.stopProximityDetection();
                    } catch (RemoteException ignored) {
                        throw new RuntimeException("should have never happened.");
                    }

                    // Stop only this request; the service keeps running if newer start requests
                    // are pending.
                    service.stopSelf(msg.arg1);

                } else if (action.equals("com.torreria.android.action.RESET_LOCATION_SEARCH_ALARM")) {

                    try {
                        service.mBinder.resetLocationSearchAlarm();
                    } catch (RemoteException ignored) {
                        throw new RuntimeException("should have never happened.");
                    }

                    service.stopSelf(msg.arg1);
                } else if (action.equals("com.torreria.android.action.FIND_LOCATION")) {
                    service.findLocation(msg.arg1);
                } else if (action.equals("com.torreria.android.action.STOP_FINDING_LOCATION")) {

                    // A stop can arrive before any FIND_LOCATION created the listener, in which
                    // case this throws.
                    if (service.listener == null) {
                        Log.wtf(VenueProximityService.LOG_TAG_PROXIMITY,
                                "FixListener was not instantiated in findLocation(Context)");
                        throw new IllegalStateException("FixListener was not instantiated in findLocation(Context)");
                    }

                    final StopLocationSearchTask task = new StopLocationSearchTask(msg.arg1, service.listener);
                    // The service is stopped only when the task reports success.
                    if (task.run()) {
                        service.stopSelf(msg.arg1);
                    }
                } else {
                    // Unknown actions throw on the handler thread, which crashes the process.
                    throw new IllegalArgumentException(String.format(
                            "VenueProximityService does not support action '%s'", action));
                }
            }
        }

    }

}
