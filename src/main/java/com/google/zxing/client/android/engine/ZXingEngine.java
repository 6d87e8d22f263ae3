package com.google.zxing.client.android.engine;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.PlanarYUVLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.zenmetix.android.R;

import java.util.Hashtable;

public class ZXingEngine implements DecodingEngineInterface
{
    private final MultiFormatReader reader;
    
    public ZXingEngine(final Hashtable<DecodeHintType, Object> hashtable) {
        super();
        this.reader = new MultiFormatReader();
        this.reader.setHints(hashtable);
    }
    
    @Override
    public final Message decodeFrame(final Handler handler, final byte[] data, final int width, final int height) {
        final CameraManager cameraManager = CameraManager.a();
        // The scaled framing rectangle is computed once and cached in the camera manager; later
        // frames reuse it.
        if (cameraManager.e == null) {
            // Scale the framing rectangle by the ratio between the two configured resolutions
            final Rect rect = new Rect(cameraManager.b());
            final Point scaledResolution = cameraManager.b.c;
            final Point baseResolution = cameraManager.b.b;
            // Integer math multiplies before dividing to keep precision, e.g. left 100 with ratio
            // 480/960 gives 50.
            rect.left = rect.left * scaledResolution.x / baseResolution.x;
            rect.right = rect.right * scaledResolution.x / baseResolution.x;
            rect.top = rect.top * scaledResolution.y / baseResolution.y;
            rect.bottom = rect.bottom * scaledResolution.y / baseResolution.y;
            cameraManager.e = rect;
        }
        final Rect previewRect = cameraManager.e;
        final int previewFormat = cameraManager.b.d;
        final String previewFormatString = cameraManager.b.e;
        PlanarYUVLuminanceSource planarYUVLuminanceSource = null;
        // NV16 and NV21 frames are decoded directly; any other numeric format is accepted only when
        // the format string says "yuv420p", otherwise the frame is rejected with an exception.
        switch (previewFormat) {
            default: {
                if ("yuv420p".equals(previewFormatString)) {
                    planarYUVLuminanceSource = new PlanarYUVLuminanceSource(data, width, height, width, height, cameraManager.h);
                    break;
                }
                throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
            }
            case ImageFormat.NV16:
            case ImageFormat.NV21: {
                planarYUVLuminanceSource = new PlanarYUVLuminanceSource(data, width, height, width, height, cameraManager.h);
                break;
            }
        }
        final BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource));
        Result result = null;
        try {
            // decodeWithState initialises the hints lazily with a null map if the constructor did not set any.
            result = this.reader.decodeWithState(binaryBitmap);
        }
        catch (ReaderException ex) {
            // No barcode found in this frame
        }
        finally {
            // Runs even on failure so the reader starts clean for the next frame.
            this.reader.reset();
        }
        Message message;
        if (result != null) {
            // The success message carries the result and, in its bundle, the bitmap under
            // "barcode_bitmap".
            message = Message.obtain(handler, R.id.decode_succeeded, result);
            final Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", planarYUVLuminanceSource.d());
            message.setData(bundle);
        }
        else {
            message = Message.obtain(handler, R.id.decode_failed);
        }
        return message;
    }
}
