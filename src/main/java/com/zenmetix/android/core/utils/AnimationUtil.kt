package com.zenmetix.android.core.utils

import androidx.fragment.app.FragmentTransaction
import com.zenmetix.android.core.R

/** Applies consistent custom animations to FragmentTransaction using component resources. */
fun FragmentTransaction.applyFragmentAnimations() {
    // Order is enter, exit, then the pop-enter and pop-exit pair used when the back stack is
    // popped.
    setCustomAnimations(R.anim.slide_in_dock_right, R.anim.slide_out_right, 
                         R.anim.slide_out_dock_left, R.anim.slide_in_left)
}
