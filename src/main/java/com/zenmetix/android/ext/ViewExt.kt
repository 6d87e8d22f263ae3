package com.zenmetix.android.ext

import android.view.View
import android.view.ViewTreeObserver

/**
 * This ext function is useful for callbacks that need to be called once dimensions
 * are available. For example - getting the dimensions of a child view that is inside a
 * rootview which isn't laid out yet.
 */
fun View.doOnGlobalLayout(action: (view: View) -> Unit) {
    // The observer the listener is registered on; the view may hand out a new one once it dies.
    val viewTreeObserver = viewTreeObserver
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action(this@doOnGlobalLayout)
            // The action runs before removal, on the first global layout only. If the captured
            // observer has died, the listener is removed through the view's current observer
            // instead.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                this@doOnGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}
