/*
 * Loads a URL into a classic ImageView through coil's load extension.
 */
package com.zenmetix.android.core.coil

import android.widget.ImageView
import coil3.load

/** Loads the image at [url] into this view, through the app's image loader. */
fun ImageView.loadImage(url: String?) {
    load(url)
}
