/*
 * Checks the camera permission flow. A request is an RxJava Completable that completes once the
 * permission is granted and fails once it is denied. getPermissionState() separates never asked,
 * denied, rejected and granted. The activity's permission callback is imitated by calling
 * createPermission() with a request code and results. After a refusal, the package manager's
 * rationale flag decides between denied and rejected.
 */
package com.zenmetix.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.zenmetix.android.util.PermissionsManager.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The camera permission the AR view asks for: the request ends with the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {

    @Test
    public void aRequestCompletesWhenGrantedAndFailsWhenDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsManager permissions = PermissionsManager.getInstance();
        assertEquals(PermissionsManager.STATE_NOT_ASKED, permissions.getPermissionState(activity, Permission.CAMERA));

        // Subscribing through test() sends the system request, which the shadow activity records.
        TestObserver<Void> denied = permissions.newPermissionRequestCompletable(Permission.CAMERA, activity).test();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A request code that no permission uses gives null and leaves the pending request open.
        assertNull(permissions.createPermission(7, new int[] {PackageManager.PERMISSION_DENIED}, activity));
        // A denial for the camera's own request code fails the Completable with SecurityException.
        permissions.createPermission(Permission.CAMERA.requestCode, new int[] {PackageManager.PERMISSION_DENIED}, activity);
        denied.assertError(SecurityException.class);
        // After a refusal, a rationale flag of true reads as denied and false reads as rejected.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals(PermissionsManager.STATE_DENIED, permissions.getPermissionState(activity, Permission.CAMERA));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        assertEquals(PermissionsManager.STATE_REJECTED, permissions.getPermissionState(activity, Permission.CAMERA));

        TestObserver<Void> granted = permissions.newPermissionRequestCompletable(Permission.CAMERA, activity).test();
        // The permission is granted in the shadow before the callback, so the state read
        // afterwards is granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permissions.createPermission(Permission.CAMERA.requestCode, new int[] {PackageManager.PERMISSION_GRANTED}, activity);
        granted.assertComplete();
        assertEquals(PermissionsManager.STATE_GRANTED, permissions.getPermissionState(activity, Permission.CAMERA));
        // Once the permission is held, a new request completes at once with no callback.
        permissions.newPermissionRequestCompletable(Permission.CAMERA, activity).test().assertComplete();
    }
}
