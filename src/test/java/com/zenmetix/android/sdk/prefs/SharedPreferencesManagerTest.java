package com.zenmetix.android.sdk.prefs;

import android.content.Context;

import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.GsonManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {

    @Test
    public void theSavedStoreIsObfuscatedAndOnlyItsOwnKeyReadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.init(context);
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setStore(GsonManager.getInstance().fromJson("{\"KEY\":\"0589\",\"STORENAME\":\"Cornelius\"}", Store.class));

        // The raw preference under currentStore is read directly, and the store name must not
        // appear in it as plain text.
        String stored = prefs.preferences.getString("currentStore", "");
        assertFalse(stored.contains("Cornelius"));
        assertEquals("Cornelius", prefs.getCurrentStore().getStoreName());
        AESObfuscator otherDevice = new AESObfuscator(new byte[16], new byte[16], context.getPackageName(), "other-device");
        assertThrows(AESObfuscator.ValidationException.class, () -> otherDevice.unobfuscate(stored));
    }
}
