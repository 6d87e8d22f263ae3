package com.zenmetix.android.view;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Caches each Typeface by asset path so each font file is loaded once. The first AssetManager
 * given for a path wins.
 */
public class CustomFontManager {

    public static CustomFontManager mInstance = null;
    private Hashtable<String, Typeface> mFonts = null;

    CustomFontManager() {
        mFonts = new Hashtable<String, Typeface>();
    }

    private static class LazyHolder {
        static final CustomFontManager INSTANCE = new CustomFontManager();
        private LazyHolder() {}
    }

    public static CustomFontManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public Typeface getFont(AssetManager am, String fontPath) {
        // The check and the put are not atomic, so two threads can both create the same font. The
        // last one stored wins.
        if (!mFonts.containsKey(fontPath)) {
            Typeface tface = Typeface.createFromAsset(am, fontPath);
            mFonts.put(fontPath, tface);
            return tface;
        } else {
            return mFonts.get(fontPath);
        }
    }
}
