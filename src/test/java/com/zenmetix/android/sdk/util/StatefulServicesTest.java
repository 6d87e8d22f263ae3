/*
 * Checks that StatefulServices saves the current store and the signed-in user into a Bundle and
 * restores them. After init(), the test sets both, saves them, clears them through their own
 * managers and restores them. It then expects the earlier store name and token back.
 */
package com.zenmetix.android.sdk.util;

import android.content.Context;
import android.os.Bundle;

import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatefulServicesTest {

    @Test
    public void servicesKeepTheirStateAcrossSaveAndRestore() {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.init(context);
        BCPManager.init(context);
        // Both managers are filled only after init(), and saveState() later copies their state
        // into the bundle.
        StatefulServices.init();
        Store store = GsonManager.getInstance().fromJson("{\"KEY\":\"0456\",\"STORENAME\":\"Mooresville\"}", Store.class);
        StoreManager.getInstance().setCurrentStore(store);
        UserAccount user = new UserAccount();
        user.setUserId("pat@example.com");
        user.setAuthToken2("token-2");
        AccountManager.getInstance().setCurrentUser(user);

        Bundle bundle = new Bundle();
        StatefulServices.saveState(bundle);
        // Clearing the store and signing out mean the values checked below can only come from the
        // bundle.
        StoreManager.getInstance().setCurrentStore(null);
        AccountManager.getInstance().signOut();
        StatefulServices.restoreState(bundle);

        // The restored store and user are read back through their usual managers.
        assertEquals("Mooresville", StoreManager.getInstance().getCurrentStore().getStoreName());
        assertEquals("token-2", AccountManager.getInstance().getCurrentUser().getAuthToken2());
    }
}
