package com.zenmetix.android.ext

import android.content.res.Resources
import android.util.DisplayMetrics

/** This many density-independent pixels in pixels. */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** This length in pixels as density-independent pixels. */
fun Int.pxToDp(displayMetrics: DisplayMetrics): Float = this / displayMetrics.density
