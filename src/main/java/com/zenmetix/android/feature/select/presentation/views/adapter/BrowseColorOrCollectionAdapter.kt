package com.zenmetix.android.feature.select.presentation.views.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.BrowseColorOrCollectionFragment
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorBrowseType

/**
 * One page per PaintConfiguratorBrowseType entry; position 0 browses by color and position 1 by
 * collection, each passing an "isCollectionKey" flag.
 */
class BrowseColorOrCollectionAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = PaintConfiguratorBrowseType.entries.size
    override fun createFragment(position: Int): Fragment =
        BrowseColorOrCollectionFragment.newInstance().apply {
            val bundle = Bundle()
            // Positions other than 0 and 1 get no arguments, so adding a browse type needs a new
            // branch here.
            when (position) {
                0 -> {
                    bundle.putBoolean("isCollectionKey", false)
                    arguments = bundle
                }
                1 -> {
                    bundle.putBoolean("isCollectionKey", true)
                    arguments = bundle
                }
            }
        }
}
