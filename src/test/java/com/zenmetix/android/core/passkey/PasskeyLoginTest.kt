/*
 * Runs passkey sign-in against a local StubServer through the service and repositories of a real
 * Dagger component: authorise with a PKCE challenge, fetch a passkey challenge, send an
 * attestation for a code, then trade the code and verifier for tokens. The first test then saves
 * the tokens, syncs the profile and signs out; the second checks the server's refusals. Setup
 * writes the server's address into prefs before the component is created.
 */
package com.zenmetix.android.core.passkey

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAttestationPayload
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAuthorisePayload
import com.zenmetix.android.core.passkey.model.remote.payload.PasskeyInfo
import com.zenmetix.android.core.passkey.model.remote.payload.PostAuthorisePayload
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.session.ProfileViewModel
import com.zenmetix.android.core.session.domain.model.AuthTokens
import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import com.zenmetix.android.dagger.component.AppComponent
import com.zenmetix.android.dagger.component.DaggerAppComponent
import io.reactivex.observers.DisposableCompletableObserver
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PasskeyLoginTest {
    private lateinit var server: StubServer
    private lateinit var component: AppComponent
    private lateinit var service: PasskeyLoginService
    private val verifier = "a-verifier-of-the-pkce-flow-0123456789"
    /**
     * The challenge is the URL-safe, unpadded, unwrapped Base64 of the verifier's SHA-256 digest,
     * so only this verifier matches it at the token step.
     */
    private val challenge = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    )

    @Before fun start() {
        server = StubServer.start(0)
        val context: Context = ApplicationProvider.getApplicationContext()
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        component = DaggerAppComponent.factory().create(context)
        service = component.passkeyLoginService()
        // Set on the type itself rather than on service, so the value holds for any later reader
        // in the process, not just this test.
        PasskeyLoginService.origin = "android:apk-key-hash"
    }

    @After fun stop() = server.stop()

    /**
     * Each call runs a whole authorise round for the email and returns a one-off code; every
     * body()!! throws if a step answers without a body.
     */
    private suspend fun codeFor(email: String): String {
        val state = service.authorise(LoginAuthorisePayload("android", "app://callback", challenge), mapOf("prompt" to "login")).body()!!.state
        val attestation = service.loginWithPasskey(PasskeyInfo(email, state)).body()!!
        val payload = LoginAttestationPayload(state, attestation.credentialIds.first(), attestation.challenge, "signed")
        return service.passkeyAuthentication(payload).body()!!.code
    }

    /**
     * Polls the view model up to 50 times, idling the main looper and sleeping 100 ms between
     * reads, so it gives up after about five seconds with null; any state other than Success or
     * Failure counts as still waiting.
     */
    private fun syncedProfile(): ResponseState<UserSyncProfile>? {
        val viewModel = component.viewModelFactory().create(ProfileViewModel::class.java)
        viewModel.syncProfile()
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            viewModel.userProfileState.value?.takeIf { it is Success || it is Failure }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test fun passkeySignInSyncsTheAccountAndSignOutEndsTheSession() = runBlocking {
        val login = service.postAuthorise(PostAuthorisePayload(codeFor("pat.doe@example.com"), verifier, "android"), "app", "2").body()!!
        assertEquals("u-1001", login.userId)
        val identity = component.identityRepository()
        // The logged-in check below rests on this save; the tokens from postAuthorise are held
        // only in login until now.
        identity.saveTokens(AuthTokens(login.accessToken, login.expiresIn, "Registered", login.identityType, login.token), login.userId)
        assertTrue(identity.isIdentityUserLoggedIn())

        assertEquals("Pat", ((syncedProfile() as Success).data).firstName)

        var signedOut = false
        component.signOutIdentityTokensUseCase().execute(object : DisposableCompletableObserver() {
            override fun onComplete() { signedOut = true }
            override fun onError(e: Throwable) {}
        })
        // Waits up to about five seconds for onComplete; the assertions run whether or not it
        // came.
        for (i in 0 until 50) { if (signedOut) break; Thread.sleep(100) }
        assertFalse(identity.isIdentityUserLoggedIn())
        // With the session ended, the same profile sync now ends in Failure.
        assertTrue(syncedProfile() is Failure)
    }

    @Test fun signInRulesRejectUnknownAccountsAndAWrongVerifier() = runBlocking {
        val state = service.authorise(LoginAuthorisePayload("android", "app://callback", challenge), emptyMap()).body()!!.state
        assertEquals(404, service.loginWithPasskey(PasskeyInfo("nobody@example.com", state)).code())

        // The code is genuine but the verifier differs from the one hashed into the challenge, and
        // the server answers 400.
        val wrongVerifier = service.postAuthorise(PostAuthorisePayload(codeFor("sam.pro@example.com"), "another-verifier", "android"), "app", "2")
        assertEquals(400, wrongVerifier.code())
    }
}
