/*
 * Binder interface through which the proximity service reports that detection started or stopped.
 * Its Stub registers itself under a fixed descriptor, so a same-process lookup by that descriptor
 * returns the implementation itself.
 */
package com.torreria.location.geofence;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of the proximity service, written as a plain Binder interface (no AIDL compiler).
 */
public interface IVenueProximityCallback extends IInterface {

    void onStartProximityDetection() throws RemoteException;

    void onStopProximityDetection() throws RemoteException;

    abstract class Stub extends Binder implements IVenueProximityCallback {
        static final String DESCRIPTOR = "com.torreria.location.geofence.IVenueProximityCallback";

        public Stub() {
            // Registers this object so queryLocalInterface(DESCRIPTOR) on this binder returns it.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
