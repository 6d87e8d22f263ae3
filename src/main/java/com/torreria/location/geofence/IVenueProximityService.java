/*
 * Binder interface through which clients register callbacks, start and stop proximity detection
 * and reset the location search alarm. Stub attaches itself under its descriptor, and asInterface
 * recovers that same object from its binder, so calls are plain method calls with no marshalling.
 */
package com.torreria.location.geofence;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The proximity service's binder interface, written as a plain Binder interface (no AIDL
 * compiler): clients bound in the same process take it with {@link Stub#asInterface(IBinder)}.
 */
public interface IVenueProximityService extends IInterface {

    void registerCallback(IVenueProximityCallback callback) throws RemoteException;

    void unregisterCallback(IVenueProximityCallback callback) throws RemoteException;

    void startProximityDetection() throws RemoteException;

    void stopProximityDetection() throws RemoteException;

    void resetLocationSearchAlarm() throws RemoteException;

    abstract class Stub extends Binder implements IVenueProximityService {
        /**
         * Both attachInterface and asInterface use this constant, so the local lookup always
         * matches.
         */
        static final String DESCRIPTOR = "com.torreria.location.geofence.IVenueProximityService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service of a binder from the same process; null for any other binder. */
        public static IVenueProximityService asInterface(IBinder binder) {
            // A null binder yields null before any query is made.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process offers no local interface, so the instanceof test
            // fails and null comes back.
            return local instanceof IVenueProximityService ? (IVenueProximityService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
