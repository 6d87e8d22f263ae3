/*
 * Robolectric tests of ZXingEngine.decodeFrame on synthetic frames of 320 by 240. Setup configures
 * the CameraManager instance through its a and b members and builds an engine hinted to try harder
 * for EAN-13 and QR codes. One test draws an EAN-13 code, converts the bitmap to an NV21 frame and
 * expects a decode_succeeded message carrying the Result and a barcode bitmap. The other test
 * expects decode_failed for a frame with no content.
 */
package com.google.zxing.client.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraFrames;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.zenmetix.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class ZXingEngineTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZXingEngine engine;

    @Before
    public void setUp() {
        CameraManager.a(ApplicationProvider.getApplicationContext());
        CameraManager cameraManager = CameraManager.a();
        cameraManager.b.b = new Point(WIDTH, HEIGHT);
        cameraManager.b.c = new Point(WIDTH, HEIGHT);
        cameraManager.b.d = 17; // NV21
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.QR_CODE));
        engine = new ZXingEngine(hints);
    }

    @Test
    public void frameOfABarcodeDecodesToItsTextAndBitmap() throws Exception {
        // Encoded at the full frame size, so the bars fill the frame that decodeFrame is told is
        // WIDTH by HEIGHT.
        BitMatrix matrix = new MultiFormatWriter().encode("4006381333931", BarcodeFormat.EAN_13, WIDTH, HEIGHT);
        Bitmap image = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }

        Message message = engine.decodeFrame(handler, CameraFrames.nv21(image), WIDTH, HEIGHT);

        assertEquals(R.id.decode_succeeded, message.what);
        Result result = (Result) message.obj;
        assertEquals("4006381333931", result.getText());
        assertEquals(BarcodeFormat.EAN_13, result.getBarcodeFormat());
        Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
        assertNotNull(barcode);
        // The barcode bitmap comes back at the full frame width.
        assertEquals(WIDTH, barcode.getWidth());
    }

    @Test
    public void blankFrameFails() {
        // NV21 size for 320 by 240: a 76,800-byte luminance plane plus a 38,400-byte chroma plane,
        // 115,200 bytes in all.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // With every byte equal, the frame has no edges, so none of the hinted formats can be
        // found.
        Arrays.fill(frame, (byte) 0xEB);

        Message message = engine.decodeFrame(handler, frame, WIDTH, HEIGHT);

        assertEquals(R.id.decode_failed, message.what);
    }
}
