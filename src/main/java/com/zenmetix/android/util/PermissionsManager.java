/*
 * Turns a runtime permission request into an RxJava Completable. The Completable is kept by
 * request code until the activity passes the matching result to createPermission, which completes
 * it or fails it. A shared-preferences flag records that a permission was asked, which lets
 * getPermissionState tell a never-asked permission from a denied one. The calls run in this order:
 * newPermissionRequestCompletable, then the system dialog, then createPermission from the
 * activity's result callback.
 */
package com.zenmetix.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

/**
 * Runtime permissions as completables: a request completes when the user grants the permission
 * and fails when the user denies it. The activity hands its permission results back through
 * {@link #createPermission}.
 */
public class PermissionsManager {

    public static final int STATE_NOT_ASKED = 0;
    public static final int STATE_GRANTED = 1;
    public static final int STATE_DENIED = 2;
    /** Denied with "don't ask again": the system dialog no longer shows. */
    public static final int STATE_REJECTED = 3;

    private static final String PREFS_NAME = "prefs";
    private static final String PREF_ASKED = "permissionAsked_";
    private static PermissionsManager instance;

    /**
     * There is one pending subject per request code, so a new request for the same permission
     * replaces the earlier entry.
     */
    private final SparseArray<CompletableSubject> pendingRequests = new SparseArray<>();

    public enum Permission {
        /**
         * The request code ties the activity's result back to this entry, so each permission needs
         * its own code.
         */
        CAMERA(Manifest.permission.CAMERA, 101);

        public final String manifestName;
        public final int requestCode;

        Permission(String manifestName, int requestCode) {
            this.manifestName = manifestName;
            this.requestCode = requestCode;
        }
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasBeenGranted(Permission permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission.manifestName) == PackageManager.PERMISSION_GRANTED;
    }

    public int getPermissionState(Context context, Permission permission) {
        if (hasBeenGranted(permission, context)) {
            return STATE_GRANTED;
        }
        // A permission never requested through this class reads NOT_ASKED, because only
        // newPermissionRequestCompletable sets the flag.
        if (!context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREF_ASKED + permission.name(), false)) {
            return STATE_NOT_ASKED;
        }
        // After an ask, having no rationale to show means the user chose don't ask again. A
        // non-Activity context cannot check this and reads DENIED.
        if (context instanceof Activity
                && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission.manifestName)) {
            return STATE_REJECTED;
        }
        return STATE_DENIED;
    }

    /** Asks the system for the permission; completes at once when it is already granted. */
    public Completable newPermissionRequestCompletable(Permission permission, Activity activity) {
        if (hasBeenGranted(permission, activity)) {
            return Completable.complete();
        }
        CompletableSubject subject = CompletableSubject.create();
        pendingRequests.put(permission.requestCode, subject);
        // The flag is written before the dialog shows, so a state check made while the dialog is
        // open already reads as asked.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_ASKED + permission.name(), true).apply();
        ActivityCompat.requestPermissions(activity, new String[] {permission.manifestName}, permission.requestCode);
        return subject;
    }

    /** Ends the pending request of this code with the user's answer; null when none of ours is pending. */
    public Completable createPermission(int requestCode, int[] grantResults, Activity activity) {
        CompletableSubject subject = pendingRequests.get(requestCode);
        if (subject == null) {
            return null;
        }
        pendingRequests.remove(requestCode);
        // Only the first result is read, because each request asks for one permission. An empty
        // array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            subject.onComplete();
        } else {
            // The SecurityException goes to the subscriber's error path. The returned subject is
            // the same one the requester already holds.
            subject.onError(new SecurityException("permission denied in " + activity.getLocalClassName()));
        }
        return subject;
    }
}
