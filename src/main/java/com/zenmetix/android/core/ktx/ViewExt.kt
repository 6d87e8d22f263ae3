package com.zenmetix.android.core.ktx

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/*
 Custom View extension functions
 */
fun ViewGroup.layoutInflaterOf(): LayoutInflater =
    LayoutInflater.from(this.context)

fun View.singleClick(action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        private val intervalMillis = 600L

        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()
            // Clicks within 600 ms of the last handled click are dropped.
            if ((currentTime - lastClickTime) < intervalMillis) return
            action(this@singleClick)
            // The time is taken after the action, so a slow action lengthens the blocked window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/** A click listener that drops repeated taps, as [singleClick]. */
fun View.setSafeOnClickListener(action: (View) -> Unit) = singleClick(action)
