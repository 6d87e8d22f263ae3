/*
 * Implements the shared half of LocationEngine. Enabling and disabling are serialised and
 * idempotent, and the subclass only starts or stops its source. Fixes reported by the subclass are
 * stored as the last fix and passed on to listeners held in a platform Observable.
 */
package com.torreria.location;

import android.database.Observable;
import android.location.Location;
import android.os.Bundle;

/**
 * Base of the location engines: keeps the enabled state, the last fix and the listeners.
 * Subclasses start and stop their source in {@link #onLocationEnabled()} and
 * {@link #onLocationDisabled()} and report fixes through {@link #notifyLocationChanged(Location)}.
 */
public abstract class AbstractLocationEngine implements LocationEngine {

    private final LocationObservable mObservable = new LocationObservable();
    /**
     * volatile, so getLastFix sees the newest fix from any thread without taking the lock.
     */
    private volatile Location mLastFix;
    private boolean mEnabled;

    @Override
    public synchronized boolean enableLocation() {
        if (!mEnabled) {
            // If the source fails to start, the engine stays disabled and the next call tries
            // again.
            mEnabled = onLocationEnabled();
        }
        return mEnabled;
    }

    @Override
    public synchronized void disableLocation() {
        if (mEnabled) {
            onLocationDisabled();
            mEnabled = false;
        }
    }

    @Override
    public boolean isLocationEnabled() {
        return mEnabled;
    }

    @Override
    public Location getLastFix() {
        return mLastFix;
    }

    @Override
    public void addLocationListener(LocationEngineListener listener) {
        // The platform Observable throws IllegalStateException when the listener is already
        // registered, and unregisterObserver throws it when the listener is not registered.
        mObservable.registerObserver(listener);
    }

    @Override
    public void removeLocationListener(LocationEngineListener listener) {
        mObservable.unregisterObserver(listener);
    }

    /** Records location as the last fix and hands it to the listeners. */
    protected void notifyLocationChanged(Location location) {
        mLastFix = location;
        mObservable.notifyLocationChanged(location);
    }

    protected void notifyStatusChanged(int status, Bundle extras) {
        mObservable.notifyStatusChanged(status, extras);
    }

    /** @return true when the engine's source started */
    protected abstract boolean onLocationEnabled();

    protected abstract void onLocationDisabled();

    /** The listeners of an engine. */
    public static class LocationObservable extends Observable<LocationEngineListener> {

        public void notifyLocationChanged(Location location) {
            for (LocationEngineListener listener : snapshot()) {
                listener.onLocationChanged(location);
            }
        }

        public void notifyStatusChanged(int status, Bundle extras) {
            for (LocationEngineListener listener : snapshot()) {
                listener.onStatusChanged(status, extras);
            }
        }

        private LocationEngineListener[] snapshot() {
            // Copying the list under its lock lets a listener add or remove listeners inside its
            // callback without disturbing the loop.
            synchronized (mObservers) {
                return mObservers.toArray(new LocationEngineListener[0]);
            }
        }
    }
}
