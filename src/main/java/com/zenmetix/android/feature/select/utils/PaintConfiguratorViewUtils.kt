/*
 * View helpers: an exception for unknown adapter view types, a fade that dims views, and a
 * gradient swatch set on an image view.
 */
package com.zenmetix.android.feature.select.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

/** A list row of a view type its adapter does not know. */
class UnknownViewTypeException(message: String) : IllegalStateException(message)

/** Shows the views faded, as an option that cannot be had. */
fun dimView(vararg views: View) {
    /**
     * Alpha 0.4 leaves each view at 40% opacity until something sets its alpha again.
     */
    views.forEach { it.alpha = 0.4f }
}

/** Shows a swatch of the colours, blended in the direction given. */
fun ImageView.setGradientColors(orientation: GradientDrawable.Orientation, colors: IntArray) {
    setImageDrawable(GradientDrawable(orientation, colors))
}
