/*
 * Checks how the scanner turns raw scanned text into a product barcode, then fetches a product by
 * that barcode through the test backend. The static extractor is tested on its own first. Its
 * result is then fed to the barcode look-up, whose answer or error arrives as a
 * ProductBarcodeLookupEvent.
 */
package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.model.product.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The scanner's product look-up: which scanned codes are product barcodes, and the look-up by one. */
@RunWith(RobolectricTestRunner.class)
public class ProductBarcodeLookupTest {

    @Test
    public void onlyProductBarcodesAreLookedUp() {
        // Surrounding spaces are trimmed. A 13-digit code that starts with a zero comes back as
        // the 12-digit code without it, while other 13-digit and 8-digit codes pass through
        // unchanged.
        assertEquals("012345678905", ProductsManager.getProductBarcodeFromScannedBarcode(" 012345678905 "));
        assertEquals("012345678905", ProductsManager.getProductBarcodeFromScannedBarcode("0012345678905"));
        assertEquals("4006381333931", ProductsManager.getProductBarcodeFromScannedBarcode("4006381333931"));
        assertEquals("96385074", ProductsManager.getProductBarcodeFromScannedBarcode("96385074"));
        // Text that is not all digits and an 11-digit code both give null, so neither is looked
        // up.
        assertNull(ProductsManager.getProductBarcodeFromScannedBarcode("http://example.com/item"));
        assertNull(ProductsManager.getProductBarcodeFromScannedBarcode("12345678901"));
    }

    @Test
    public void findsTheProductOfABarcodeAndReportsAnUnknownOne() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            Recorder<ProductBarcodeLookupEvent> found = new Recorder<>(ProductBarcodeLookupEvent.class);
            // The scanned 13-digit code is reduced before the look-up, so the backend is asked for
            // the 12-digit form.
            ProductsManager.fetchProductByBarcode(null, ProductsManager.getProductBarcodeFromScannedBarcode("0012345678905"));
            Product hammer = found.await().getData();
            assertEquals("Kobalt 16-oz Claw Hammer", hammer.getFullDescription());
            assertEquals("12", hammer.getLocation().getAisle());

            Recorder<ProductBarcodeLookupEvent> unknown = new Recorder<>(ProductBarcodeLookupEvent.class);
            // An unknown barcode raises no exception: the event comes back flagged as an error and
            // carries the HTTP status 404.
            ProductsManager.fetchProductByBarcode(null, "99999999");
            ProductBarcodeLookupEvent event = unknown.await();
            assertTrue(event.isError());
            assertEquals(404, event.getResponseCode());
        }
    }
}
