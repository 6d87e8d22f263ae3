/*
 * Builds the app's Dagger component against a local StubServer and checks that its identity
 * repository starts a guest session there and hands back the same session on a second request.
 */
package com.zenmetix.android.core.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.dagger.component.DaggerAppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class IdentitySessionTest {
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun pointTheEnvironmentAtTheStandIn() {
        server = StubServer.start(0)
        // Committed before the component is created, so the environment it sets up already names
        // this server.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
    }

    @After fun stop() = server.stop()

    @Test fun componentStartsOneGuestSessionAgainstTheConfiguredEnvironment() {
        val repository = DaggerAppComponent.factory().create(context).identityRepository() as IdentityRepositoryImpl

        // The base URL is the server's root with a trailing slash added.
        assertEquals("${server.url()}/", CoreRemoteUtils.baseUrl)
        val token = repository.guestIdentity().blockingGet()
        assertEquals(token, repository.identityToken())
        assertNotNull(repository.identityId())
        // A guest token and id are held, yet the user still counts as not logged in.
        assertFalse(repository.isIdentityUserLoggedIn())
        // A held session is kept, not asked for again.
        assertEquals(token, repository.guestIdentity().blockingGet())
    }
}
