package com.zenmetix.android.controller.storemap;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** In-store map (menu, In-Store Map): the store's services in their tab and pinned on the plan, the first one selected. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveStoreMapActivityTest {

    @Test
    public void pinsTheServicesOfTheStore() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            main.onClickLeftMenuInStoreMap();
            Intent intent = shadowOf(main).getNextStartedActivity();
            InteractiveStoreMapActivity map = app.track(Robolectric.buildActivity(InteractiveStoreMapActivity.class, intent).setup()).get();
            InteractiveStoreMapActivity.StoreMapView plan = (InteractiveStoreMapActivity.StoreMapView) map.findViewById(R.id.ism_map);

            StubBackend.awaitUntil(() -> plan.pinPoints().size() == 3);
            ISMServicesFrag services = null;
            for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
                services = fragment instanceof ISMServicesFrag ? (ISMServicesFrag) fragment : services;
            }
            assertEquals(3, services.getItems().size());
            assertEquals("Returns Desk", services.getItems().get(0).getFullDescription());
            assertSame(services.getItems().get(0), plan.getSelectedItem());
        }
    }
}
