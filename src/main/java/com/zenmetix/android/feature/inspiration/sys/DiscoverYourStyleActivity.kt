/*
 * Sets up a NavHostFragment for the Discover Your Style graph inside a container built in code,
 * whose id lets the transaction target it.
 */
package com.zenmetix.android.feature.inspiration.sys

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.zenmetix.android.feature.inspiration.R

/**
 * Host of the Discover Your Style screens (res/xml/dys_nav_graph), from the reference-image screen on.
 * No screen of the app opens it: it is started by its intent.
 */
class DiscoverYourStyleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.dys_nav_host })
        // Only on a fresh start: after recreation the fragment manager restores the host itself,
        // and a second one would stack on it.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.dys_nav_graph)
            supportFragmentManager.beginTransaction().replace(R.id.dys_nav_host, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
