package com.zenmetix.android.controller.mylowes

import androidx.fragment.app.Fragment

/**
 * Always returns the fragment given at construction, for use where a fragment producer is
 * expected.
 */
class FragmentProvider(private val thisFragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisFragment
    }
}
