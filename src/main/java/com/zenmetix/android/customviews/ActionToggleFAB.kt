/*
 * A FloatingActionButton whose clicks are gated by two flags. A tap in the action state sets
 * isRunning and reports true, and finishOperation or abortOperation must clear it before another
 * tap counts. finishOperation also moves the button to the result state, and nothing here moves it
 * back, so from then on every tap reports false. addFAB builds the button and attaches it to the
 * activity's content frame.
 */
package com.zenmetix.android.customviews

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A floating button with two states: the action (add to cart), then, once an operation has
 * finished, the result (the cart). A tap in the action state starts an operation and reports true;
 * a tap in the result state reports false. Taps while an operation runs, or while disabled, are
 * ignored. It floats over the activity's content, bottom end.
 */
class ActionToggleFAB(context: Context) : FloatingActionButton(context) {

    /**
     * Disabling only dims the button: the view stays enabled and clickable, and the click listener
     * returns without acting.
     */
    var isDisabled: Boolean = false
        set(value) {
            field = value
            alpha = if (value) DISABLED_ALPHA else 1f
        }

    /** True once an operation finished: a tap then opens the result. */
    private var isShowingResult = false

    private var isRunning = false

    private var onActionToggle: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            if (!isDisabled && !isRunning) {
                // In the result state this stays false, so result taps are never locked out; in
                // the action state it blocks taps until the operation ends.
                isRunning = !isShowingResult
                onActionToggle?.invoke(!isShowingResult)
            }
        }
    }

    fun setOnActionToggle(listener: (Boolean) -> Unit) {
        onActionToggle = listener
    }

    /** The operation succeeded: the button turns to its result state, then [onFinished] runs. */
    fun finishOperation(onFinished: () -> Unit) {
        isRunning = false
        isShowingResult = true
        // The activated state lets a state-list icon or tint switch to its result look.
        isActivated = true
        onFinished()
    }

    /** The operation failed: the button stays in its action state. */
    fun abortOperation() {
        isRunning = false
    }

    fun removeFAB(activity: Activity?, fab: ActionToggleFAB) {
        (fab.parent as? ViewGroup)?.removeView(fab)
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f

        @JvmStatic
        fun addFAB(activity: Activity?, @DrawableRes icon: Int): ActionToggleFAB? {
            // Without an activity no button is made, so callers must handle null.
            activity ?: return null
            val fab = ActionToggleFAB(activity)
            fab.setImageResource(icon)
            // 16dp in pixels, truncated: at density 1.5 this is 24px, at 2.0 it is 32px.
            val margin = (16 * activity.resources.displayMetrics.density).toInt()
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END).apply { setMargins(margin, margin, margin, margin) }
            // android.R.id.content is a FrameLayout, so FrameLayout params apply here. Bottom-end
            // puts the button in the corner and mirrors it for right-to-left layouts, and !!
            // throws if the view is missing.
            activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(fab, params)
            return fab
        }
    }
}
