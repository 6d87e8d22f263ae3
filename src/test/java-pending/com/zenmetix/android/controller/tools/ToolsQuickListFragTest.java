package com.zenmetix.android.controller.tools;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.product.QuickListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zenmetix.android.controller.StoresScreens.mainWithStore;
import static com.zenmetix.android.controller.StoresScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Tools tab, Quick List: a scanned product and a typed item (chosen among the suggestions) join the list. */
@RunWith(RobolectricTestRunner.class)
public class ToolsQuickListFragTest {

    private static List<String> names(ToolsQuickListFrag quickList) {
        List<String> names = new ArrayList<>();
        for (QuickListItem item : quickList.getData()) {
            names.add(item.getMappable().getFullDescription());
        }
        return names;
    }

    @Test
    public void addsAScannedProductAndATypedItem() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            MainActivity main = mainWithStore("0456");
            main.onTabSelected(MainActivity.Tabs.TOOLS);
            top(main, ToolsToolKitLandingFrag.class).gotoQuickList(null);
            ToolsQuickListFrag quickList = top(main, ToolsQuickListFrag.class);

            assertFalse(quickList.onScan("not a barcode"));
            quickList.onScan("4006381333931");
            quickList.onResume();
            StubBackend.awaitUntil(() -> quickList.getItemCount() == 1);
            assertEquals(List.of("Valspar 2-in Angle Sash Paint Brush"), names(quickList));

            quickList.onSearch(null);
            ToolsAddToQuickListFrag add = top(main, ToolsAddToQuickListFrag.class);
            add.predictiveSearchEditText.setText("ham");
            StubBackend.awaitUntil(() -> add.adapter.getCount() > 0);
            assertEquals("hammers", add.adapter.getItem(0));
            add.loadMetaProduct(add.adapter.getItem(0), true);
            StubBackend.awaitUntil(() -> main.getCurrentBackStack().top() == quickList);
            quickList.onResume();
            assertEquals(List.of("Hammers", "Valspar 2-in Angle Sash Paint Brush"), names(quickList));
        }
    }
}
