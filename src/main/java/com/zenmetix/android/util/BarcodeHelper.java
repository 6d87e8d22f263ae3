package com.zenmetix.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.zenmetix.android.sdk.util.Log;

/**
 * Static utility; the private constructor prevents instantiation.
 */
public class BarcodeHelper {
    private static final String TAG = BarcodeHelper.class.getSimpleName();
    
    private BarcodeHelper() {

    }
    
    /**
     * Returns a bitmap of the requested size even when encoding fails; it then stays fully
     * transparent, so callers cannot detect failure from the result.
     */
    public static Bitmap createBarcode(String value, int width, int height) {
        Writer codeWriter = new Code128Writer();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
        try {
            BitMatrix matrix = codeWriter.encode(value, BarcodeFormat.CODE_128, width, height, null);
            
            // Black for set modules, transparent elsewhere, so the background shows through.
            for(int i=0; i<width; i++) {
                for(int j=0; j<height; j++) {
                    image.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.TRANSPARENT);
                }
            }
        } catch(WriterException | IllegalArgumentException we) {
            Log.e(TAG, we);
        }
        
        return image;
    }
}
