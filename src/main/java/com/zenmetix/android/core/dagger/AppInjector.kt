/*
 * Hooks field injection into the app lifecycle. init registers the activity callbacks, and each
 * created activity is injected if it is Injectable. Each FragmentActivity also gets fragment
 * callbacks that inject Injectable fragments before they attach. init must run before the first
 * activity is created, because activities created earlier never pass through these callbacks.
 */
package com.zenmetix.android.core.dagger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

/**
 * Injects every [Injectable] activity and fragment as it is created, through the application's
 * [HasAndroidInjector].
 */
object AppInjector {

    @JvmStatic
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is Injectable) {
            // onActivityCreated is dispatched from within the activity's super.onCreate, so
            // injected fields are ready once that call returns.
            AndroidInjection.inject(activity)
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                    if (f is Injectable) {
                        (activity.application as HasAndroidInjector).androidInjector().inject(f)
                    }
                }
            }, true
        )
    }
}
