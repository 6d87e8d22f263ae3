package com.zenmetix.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

/**
 * The runtime permissions the app asks for: whether one is granted, its state after the user's
 * answers, and a request whose answer completes (granted) or fails (denied) a Completable. The
 * activity hands the system's answer back through createPermission.
 */
public class PermissionsManager {

    /** A permission with the request code its system request is made under. */
    public enum Permission {
        CAMERA(Manifest.permission.CAMERA, 201);

        public final String manifestPermission;
        public final int requestCode;

        Permission(String manifestPermission, int requestCode) {
            this.manifestPermission = manifestPermission;
            this.requestCode = requestCode;
        }
    }

    /** getPermissionState: never asked. */
    public static final int STATE_NOT_REQUESTED = 0;
    /** getPermissionState: granted. */
    public static final int STATE_GRANTED = 1;
    /** getPermissionState: denied, the system may still ask again. */
    public static final int STATE_DENIED = 2;
    /** getPermissionState: denied with "don't ask again"; only the system settings can grant it. */
    public static final int STATE_REJECTED = 3;

    private static final String PREFS_NAME = "prefs";
    private static final String KEY_DENIED = "permissionDenied_";
    private static PermissionsManager instance;

    private final Map<Integer, CompletableSubject> pendingRequests = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasBeenGranted(Permission permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission.manifestPermission) == PackageManager.PERMISSION_GRANTED;
    }

    public int getPermissionState(Context context, Permission permission) {
        if (hasBeenGranted(permission, context)) {
            return STATE_GRANTED;
        }
        if (!context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DENIED + permission.name(), false)) {
            return STATE_NOT_REQUESTED;
        }
        boolean mayAskAgain = context instanceof Activity
                && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission.manifestPermission);
        return mayAskAgain ? STATE_DENIED : STATE_REJECTED;
    }

    /** Asks the system for the permission; completes when it is granted, fails when denied. */
    public Completable newPermissionRequestCompletable(Permission permission, Activity activity) {
        if (hasBeenGranted(permission, activity)) {
            return Completable.complete();
        }
        CompletableSubject request = CompletableSubject.create();
        pendingRequests.put(permission.requestCode, request);
        ActivityCompat.requestPermissions(activity, new String[]{permission.manifestPermission}, permission.requestCode);
        return request;
    }

    /**
     * The system's answer to a request made here: settles that request's Completable and returns it,
     * or returns null when the request code is not one of this manager's requests.
     */
    public Completable createPermission(int requestCode, int[] grantResults, Context context) {
        CompletableSubject request = pendingRequests.remove(requestCode);
        if (request == null) {
            return null;
        }
        Permission permission = null;
        for (Permission each : Permission.values()) {
            if (each.requestCode == requestCode) {
                permission = each;
            }
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DENIED + permission.name(), !granted).apply();
        if (granted) {
            request.onComplete();
        } else {
            request.onError(new SecurityException(permission.manifestPermission + " denied"));
        }
        return request;
    }
}
