package com.zenmetix.android.controller.mylowes

import androidx.fragment.app.Fragment

/**
 * Returns the fixed fragment, the same as FragmentProvider, under a separate type.
 */
class FragmentHolderProvider(private val thisFragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisFragment
    }
}
