/*
 * Opens the scanner from the Tools tab and hands its decode callback two results directly, as a
 * camera read would: a QR code with a link must start a view intent for that same link, and a
 * UPC-A product barcode must leave the product page on top of a back stack at least two deep.
 */
package com.zenmetix.android.controller.tools;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.root.AppRun.awaitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tools tab, scanner: a QR code opens its link; a product barcode closes the scanner and opens the product. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScannerFragTest {

    @Test
    public void opensTheLinkOfAQrCodeAndTheProductOfABarcode() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            main.onTabSelected(MainActivity.Tabs.TOOLS);
            ToolsToolKitLandingFrag tools = awaitTop(main, ToolsToolKitLandingFrag.class);
            tools.gotoScanner(null);
            ToolsScannerFrag scanner = awaitTop(main, ToolsScannerFrag.class);

            // The QR result's text is a link, so the scanner starts an ACTION_VIEW intent whose
            // data is that text unchanged.
            scanner.handleDecode(new Result("https://example.com/deal", null, null, BarcodeFormat.QR_CODE), null);
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://example.com/deal", link.getDataString());

            // A product barcode triggers a lookup that completes asynchronously, hence the wait on
            // the top fragment.
            scanner.handleDecode(new Result("0012345678905", null, null, BarcodeFormat.UPC_A), null);
            StubBackend.awaitUntil(() -> main.getCurrentBackStack().top() instanceof ShopProductDetailFrag);
            // At least two entries: the product page is pushed above what the stack held rather
            // than replacing it.
            assertTrue(main.getCurrentBackStack().size() >= 2);
        }
    }
}
