/*
 * Opens a card's detail page directly for the first saved card and checks the holder name, the
 * card number text and that a barcode image was set.
 */
package com.zenmetix.android.controller.mylowes.keyfobs;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MLCardDetailFragTest {

    /** The card's page shows its holder, number and the number's barcode. */
    @Test
    public void showsHolderNumberAndBarcode() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // The page is built from the first card as the server returns it, so the values
            // checked below come from the stub backend's data.
            MLCardDetailFrag detail = Account.open(main, MLCardDetailFrag.newInstance(Fobs.saved().get(0)));
            assertEquals("Pat Rivera", ((TextView) Account.view(detail, R.id.card_registered_name)).getText().toString());
            assertEquals("480000000000004", ((TextView) Account.view(detail, R.id.card_barcode_number)).getText().toString());
            // A non-null drawable shows that an image was placed in the barcode view.
            assertNotNull(((ImageView) Account.view(detail, R.id.myLowesDetail_BarcodeImage)).getDrawable());
        }
    }
}
