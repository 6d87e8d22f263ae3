/*
 * Checks that creating NotificationMessagePushService registers exactly one push token for the
 * current guest identity on a StubServer, and that creating it a second time adds none.
 * Robolectric runs the test under InjectingApp, whose Dagger component is built lazily from this
 * application, only when the test first asks for it. Setup starts the server and writes its
 * service locator address into the prefs preferences before that happens. The tokens are counted
 * by querying the server's notification token endpoint directly with OkHttp.
 */
package com.zenmetix.android

import android.app.Application
import android.content.Context
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.dagger.component.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = PushTokenSyncTest.InjectingApp::class)
class PushTokenSyncTest {

    /** Builds the application component the way the app does, once the environment is set. */
    class InjectingApp : Application(), HasAndroidInjector {
        /**
         * The first access happens inside the test, after start() has written the service locator
         * address.
         */
        val component by lazy { DaggerAppComponent.factory().create(this) }
        override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()
    }

    private lateinit var server: StubServer

    @Before fun start() {
        server = StubServer.start(0)
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
    }

    @After fun stop() = server.stop()

    private fun tokens(identityId: String): JSONArray {
        val request = Request.Builder().url("${server.url()}/api/notifications/token?identityId=$identityId").build()
        // use closes the response after its body is read; the body is parsed as a JSON array of
        // the registered tokens.
        return JSONArray(OkHttpClient().newCall(request).execute().use { it.body!!.string() })
    }

    @Test fun pushServiceRegistersThisInstallsTokenOnceForTheIdentity() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as InjectingApp
        val identity = app.component.identityRepository() as IdentityRepositoryImpl
        // Blocks until the guest identity exists, so identityId() has a value for the queries
        // below.
        identity.guestIdentity().blockingGet()

        // The test does not wait on registration after create, so the token count is polled below.
        Robolectric.buildService(NotificationMessagePushService::class.java).create()
        var registered = tokens(identity.identityId()!!)
        // Polls up to 50 times at 100 ms, about five seconds in all, and stops as soon as any
        // token appears.
        for (i in 0 until 50) {
            if (registered.length() > 0) break
            Thread.sleep(100)
            registered = tokens(identity.identityId()!!)
        }
        assertEquals(1, registered.length())

        Robolectric.buildService(NotificationMessagePushService::class.java).create()
        // There is nothing to poll for when the count is expected to stay 1, so a fixed 300 ms is
        // allowed for any second registration to arrive.
        Thread.sleep(300)
        assertEquals(1, tokens(identity.identityId()!!).length())
    }
}
