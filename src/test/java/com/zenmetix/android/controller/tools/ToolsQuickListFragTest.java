/*
 * Drives the Tools tab's Quick List through the main activity: a scanned barcode and a typed term
 * each add an item, and the names and their order are checked. awaitListLoaded listens on the
 * app's Otto event bus for QuickListEvent posts and returns once half a second passes without one,
 * so the list's own opening reloads are over before the first insert. names reads the shown
 * descriptions in list order for the assertions.
 */
package com.zenmetix.android.controller.tools;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.root.AppRun;
import com.squareup.otto.Subscribe;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListEvent;
import com.zenmetix.android.sdk.model.product.QuickListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zenmetix.android.controller.root.AppRun.awaitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Tools tab, Quick List: a scanned product and a typed item (chosen among the suggestions) join the list. */
@RunWith(RobolectricTestRunner.class)
public class ToolsQuickListFragTest {

    /**
     * Collects each item's mappable full description in the list's order, so an assertion checks
     * both names and order.
     */
    private static List<String> names(ToolsQuickListFrag quickList) {
        List<String> names = new ArrayList<>();
        for (QuickListItem item : quickList.getData()) {
            names.add(item.getMappable().getFullDescription());
        }
        return names;
    }

    /**
     * Waits until the list's opening load is in: the reloads that its product syncs post come half a
     * second apart at most. A scan before then races a reload that read the database before the insert.
     */
    private static void awaitListLoaded() {
        // The recorder's handler appends every QuickListEvent here; it is registered before the
        // loop so no event between checks is missed.
        List<QuickListEvent> loads = new ArrayList<>();
        Object recorder = new Object() {
            @Subscribe
            public void on(QuickListEvent event) {
                loads.add(event);
            }
        };
        EventBusImpl.getInstance().register(recorder);
        int seen;
        // Each pass notes the count, waits 500 ms of clock time and repeats if any event arrived
        // meanwhile: with events at 0.2 s and 0.6 s, the windows ending at 0.5 s and 1.0 s each
        // see one, and the window ending at 1.5 s sees none and ends the loop.
        do {
            seen = loads.size();
            long quietUntil = System.currentTimeMillis() + 500;
            StubBackend.awaitUntil(() -> System.currentTimeMillis() > quietUntil);
        } while (loads.size() != seen);
        // Unregistered so the recorder stops collecting events once the loading has gone quiet.
        EventBusImpl.getInstance().unregister(recorder);
    }

    @Test
    public void addsAScannedProductAndATypedItem() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            main.onTabSelected(MainActivity.Tabs.TOOLS);
            // The landing screen's gotoQuickList is called directly with a null view.
            awaitTop(main, ToolsToolKitLandingFrag.class).gotoQuickList(null);
            ToolsQuickListFrag quickList = awaitTop(main, ToolsQuickListFrag.class);
            // Must come before the scan, since a reload that read the database before the insert
            // would overwrite it.
            awaitListLoaded();

            // A string that is not a barcode is refused with false and adds nothing.
            assertFalse(quickList.onScan("not a barcode"));
            quickList.onScanClicked(null);
            // The decode callback is called directly with an EAN-13 result; the product it finds
            // joins the quick list asynchronously.
            awaitTop(main, ToolsScannerFrag.class).handleDecode(new Result("4006381333931", null, null, BarcodeFormat.EAN_13), null);
            StubBackend.awaitUntil(() -> quickList.getItemCount() == 1);
            assertEquals(List.of("Valspar 2-in Angle Sash Paint Brush"), names(quickList));

            quickList.onSearch(null);
            ToolsAddToQuickListFrag add = awaitTop(main, ToolsAddToQuickListFrag.class);
            // Typing the prefix fills the predictive adapter with suggestions, which are awaited
            // before reading row 0.
            add.predictiveSearchEditText.setText("ham");
            StubBackend.awaitUntil(() -> add.adapter.getCount() > 0);
            assertEquals("hammers", add.adapter.getItem(0));
            // The second argument true is passed as is; loading the suggestion's meta product adds
            // it to the list.
            add.loadMetaProduct(add.adapter.getItem(0), true);
            StubBackend.awaitUntil(() -> quickList.getItemCount() == 2);
            // The item added second is listed first, so the list is not kept in insertion order.
            assertEquals(List.of("Hammers", "Valspar 2-in Angle Sash Paint Brush"), names(quickList));
        }
    }
}
