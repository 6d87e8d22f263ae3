/*
 * Checks that remote config fetched from a local StubServer decides which modules use the web
 * flow, and that a failed fetch leaves the earlier answers in place.
 */
package com.zenmetix.android.core.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LSIDEnabledMWebFlowUtilTest {

    @Test fun remoteConfigDecidesWhichModulesUseTheWebFlowAndSurvivesAFailedFetch() {
        val server = StubServer.start(0)
        val context: Context = ApplicationProvider.getApplicationContext()
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        // The preference is committed before init so it is set when init runs.
        CoreRemoteUtils.init(context)

        assertTrue(LowesRemoteConfig.instance.fetch(OkHttpClient()))
        assertTrue(BCPInterface.getInstance().isFeatureEnabled("showMessageCenter"))
        assertTrue(LSIDEnabledMWebFlowUtil.isEnabledForModule(Module.ACCOUNT))
        assertFalse(LSIDEnabledMWebFlowUtil.isEnabledForModule(Module.WALLET))

        server.stop()
        // With the server stopped the fetch returns false, yet ACCOUNT stays enabled, so the
        // config from the first fetch is kept.
        assertFalse(LowesRemoteConfig.instance.fetch(OkHttpClient()))
        assertTrue(LSIDEnabledMWebFlowUtil.isEnabledForModule(Module.ACCOUNT))
    }
}
