/*
 * Starts the main activity with a store chosen, follows its In-Store Map row to
 * InteractiveStoreMapActivity and checks the plan's pins, the services tab and the action bar
 * search. The map activity is built from the intent the main activity started and handed to
 * app.track. Pins and lists load asynchronously, so each count is awaited through StubBackend
 * before anything else is read.
 */
package com.zenmetix.android.controller.storemap;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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

/**
 * In-store map (menu, In-Store Map): the store's services in their tab and pinned on the plan, the
 * first one selected; a search of the store pins its places and products.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveStoreMapActivityTest {

    @Test
    public void pinsTheServicesOfTheStore() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            View storeMapRow = main.findViewById(R.id.ll_store_map_link);
            assertEquals(View.VISIBLE, storeMapRow.getVisibility()); // the store has a venue
            storeMapRow.performClick();
            // Under Robolectric the click only records the intent; it is taken from the shadow and
            // used to build the map activity by hand.
            Intent intent = shadowOf(main).getNextStartedActivity();
            InteractiveStoreMapActivity map = app.track(Robolectric.buildActivity(InteractiveStoreMapActivity.class, intent).setup()).get();
            InteractiveStoreMapActivity.StoreMapView plan = (InteractiveStoreMapActivity.StoreMapView) map.findViewById(R.id.ism_map);

            // Three pins, one per service of the store, are awaited before the services tab is
            // looked up.
            StubBackend.awaitUntil(() -> plan.pinPoints().size() == 3);
            ISMServicesFrag services = null;
            // Walks all fragments of the map's manager and keeps the last ISMServicesFrag it
            // meets.
            for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
                services = fragment instanceof ISMServicesFrag ? (ISMServicesFrag) fragment : services;
            }
            assertEquals(3, services.getItems().size());
            assertEquals("Returns Desk", services.getItems().get(0).getFullDescription());
            // assertSame checks that the plan selects the very object the tab lists first, not an
            // equal one.
            assertSame(services.getItems().get(0), plan.getSelectedItem());

            // the action bar's search box finds the store's places and products of the term on the plan
            TextView search = map.getSupportActionBar().getCustomView().findViewById(R.id.searchBox);
            assertEquals(map.getString(R.string.interactive_map_search_field_hint), search.getHint().toString());
            search.setText("paint");
            // Calls the editor action directly with the search action, as the keyboard's search
            // key would.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The search replaces the three service pins with two for the term, and selects the
            // first place found.
            StubBackend.awaitUntil(() -> plan.pinPoints().size() == 2);
            assertEquals("Paint Mixing", plan.getSelectedItem().getFullDescription());
        }
    }
}
