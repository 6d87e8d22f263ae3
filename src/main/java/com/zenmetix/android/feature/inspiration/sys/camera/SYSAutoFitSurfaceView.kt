/*
 * Lets the preview surface grow past its offered bounds so that it keeps the ratio given to
 * setAspectRatio. Until a ratio is set, or when a size is zero, it measures as a plain
 * SurfaceView.
 */
package com.zenmetix.android.feature.inspiration.sys.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The camera preview's surface; it keeps the preview's aspect ratio once [setAspectRatio] gives it. */
class SYSAutoFitSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {

    private var aspectRatio = 0f

    fun setAspectRatio(width: Int, height: Int) {
        // A zero height leaves the ratio at 0, which onMeasure treats as unset.
        aspectRatio = if (height == 0) 0f else width.toFloat() / height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f || width == 0 || height == 0) return
        // The box is filled and one side spills over: a 1080x1920 box at ratio 0.75 gives 1080 <
        // 1440, so 1440x1920.
        if (width < height * aspectRatio) setMeasuredDimension((height * aspectRatio).toInt(), height)
        else setMeasuredDimension(width, (width / aspectRatio).toInt())
    }
}
