package com.zenmetix.android.core.passkey

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAttestationPayload
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAuthorisePayload
import com.zenmetix.android.core.passkey.model.remote.payload.PasskeyInfo
import com.zenmetix.android.core.passkey.model.remote.payload.PostAuthorisePayload
import com.zenmetix.android.dagger.component.DaggerAppComponent
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PasskeyLoginTest {
    private lateinit var server: StubServer
    private lateinit var service: PasskeyLoginService
    private val verifier = "a-verifier-of-the-pkce-flow-0123456789"
    private val challenge = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    )

    @Before fun start() {
        server = StubServer.start(0)
        val context: Context = ApplicationProvider.getApplicationContext()
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("service_locator_url", "${server.url()}/servicelocator").commit()
        service = DaggerAppComponent.factory().create(context).passkeyLoginService()
        PasskeyLoginService.origin = "android:apk-key-hash"
    }

    @After fun stop() = server.stop()

    private suspend fun codeFor(email: String): String {
        val state = service.authorise(LoginAuthorisePayload("android", "app://callback", challenge), mapOf("prompt" to "login")).body()!!.state
        val attestation = service.loginWithPasskey(PasskeyInfo(email, state)).body()!!
        val payload = LoginAttestationPayload(state, attestation.credentialIds.first(), attestation.challenge, "signed")
        return service.passkeyAuthentication(payload).body()!!.code
    }

    @Test fun passkeySignInTradesTheCodeForTheAccountsTokens() = runBlocking {
        val login = service.postAuthorise(PostAuthorisePayload(codeFor("pat.doe@example.com"), verifier, "android"), "app", "2")

        assertEquals(200, login.code())
        assertEquals("u-1001", login.body()!!.userId)
    }

    @Test fun signInRulesRejectUnknownAccountsAndAWrongVerifier() = runBlocking {
        val state = service.authorise(LoginAuthorisePayload("android", "app://callback", challenge), emptyMap()).body()!!.state
        assertEquals(404, service.loginWithPasskey(PasskeyInfo("nobody@example.com", state)).code())

        val wrongVerifier = service.postAuthorise(PostAuthorisePayload(codeFor("sam.pro@example.com"), "another-verifier", "android"), "app", "2")
        assertEquals(400, wrongVerifier.code())
    }
}
