/*
 * Draws the completed part of a loyalty progress bar as a filled rectangle in the progress
 * highlight color. setProgressCompletedWidth only stores the width in pixels, and onDraw reads
 * that width when the view next draws.
 */
package com.zenmetix.android.aux_loyalty.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenmetix.android.aux_loyalty.R

/** The completed part of the loyalty progress bar: a bar as wide as the progress set, drawn from the start. */
class LoyaltyProgressIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * The color is read from the resource once, at construction.
     */
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorProgressBarHighlight) }
    /**
     * Starts at zero, so nothing is drawn until a width is set.
     */
    private var completedWidth = 0f

    fun setProgressCompletedWidth(width: Float) {
        completedWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle spans the full view height. For example, width 120 on a 16px-tall view
        // fills (0,0) to (120,16).
        canvas.drawRect(0f, 0f, completedWidth, height.toFloat(), paint)
    }
}
