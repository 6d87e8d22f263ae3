package com.zenmetix.android.sdk.util;

import android.os.Bundle;

import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;

import java.util.ArrayList;

/**
 * Base class to group services that can be saved and restored as a group.
 */
@StateUtils.InstanceStateRoot
public class StatefulServices {
    private static final String TAG = StatefulServices.class.getSimpleName();

    // List of all stateful services in the application. New static services must be added here to be preserved.
    private static ArrayList<StatefulServices> services = new ArrayList<StatefulServices>();

    /**
     * Save service state in the provided Bundle.
     *
     * @param bundle the bundle to save any necessary service state.
     */
    public void saveInstanceState(Bundle bundle) {
        Log.v(TAG, "saving state " + getClass().getSimpleName());

        StateUtils.saveInstanceState(this, bundle);
    }

    /**
     * Restore service state from the provided Bundle.
     *
     * @param bundle the bundle to restore any necessary service state.
     */
    public void restoreInstanceState(Bundle bundle) {
        Log.v(TAG, "restoring " + getClass().getSimpleName());
        StateUtils.restoreInstanceState(this, bundle);
    }


    /**
     * Clearing first means repeated init calls do not register a service twice. Services are saved
     * and restored in this registration order, all into the same Bundle.
     */
    public static void init() {
        services.clear();
        // Add ServiceLocator
        services.add(ServiceLocator.getInstance());

        // Add BCPManager
        services.add(BCPManager.getInstance());

        // Add StoreManager
        services.add(StoreManager.getInstance());

        // Add AccountManager
        services.add(AccountManager.getInstance());
    }

    public static void saveState(Bundle bundle) {
        for (StatefulServices service : services) {
            service.saveInstanceState(bundle);
        }
    }

    public static void restoreState(Bundle bundle) {
        for (StatefulServices service : services) {
            service.restoreInstanceState(bundle);
        }
    }

}
