/*
 * One method, and callers must handle its null return, since a host may not have a layout yet.
 */
package com.zenmetix.android.customviews

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A host whose snackbars and floating buttons go into the coordinator layout it hands out (null
 * while it has none).
 */
interface GetCoordinatorLayout {
    fun getCoordinatorLayout(): CoordinatorLayout?
}
