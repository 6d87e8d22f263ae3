package com.zenmetix.android.ext

import android.util.DisplayMetrics

/** This length in pixels as density-independent pixels. */
fun Int.pxToDp(displayMetrics: DisplayMetrics): Float = this / displayMetrics.density
