package com.zenmetix.android.feature.account.ui.compose

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are served from a list of fragments passed in. Item count and positions follow that list's
 * size and order.
 */
class InboxAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val listOfFragment: List<Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = listOfFragment.size

    /**
     * The position must lie within the list's bounds, or the lookup throws.
     */
    override fun createFragment(position: Int) = listOfFragment[position]
}
