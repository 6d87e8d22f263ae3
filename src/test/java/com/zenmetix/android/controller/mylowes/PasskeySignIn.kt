/*
 * Signs a user in through the passkey service without the UI, the way the sign-in screen does. The
 * AppComponent extension makes four service calls in order, each feeding the next. authorise
 * returns a state, the passkey login for that state returns credentials and a challenge, and the
 * authentication returns a code. postAuthorise then exchanges the code and the verifier for
 * tokens, which the identity repository saves. The AppRun extension first turns the authentication
 * flag on and fetches the remote configuration, then builds a fresh component and runs the sign-in
 * with it.
 */
package com.zenmetix.android.controller.mylowes

import android.content.Context
import android.util.Base64
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAttestationPayload
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAuthorisePayload
import com.zenmetix.android.core.passkey.model.remote.payload.PasskeyInfo
import com.zenmetix.android.core.passkey.model.remote.payload.PostAuthorisePayload
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.session.domain.model.AuthTokens
import com.zenmetix.android.dagger.component.AppComponent
import com.zenmetix.android.dagger.component.DaggerAppComponent
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/** Test support: the passkey (GCP) sign-in against the stand-in, as the sign-in screen runs it; the tokens are saved. */
fun AppComponent.signInWithPasskey(email: String) = runBlocking {
    // The PKCE verifier; the same string goes to postAuthorise, where it has to match the
    // challenge sent to authorise.
    val verifier = "a-verifier-of-the-pkce-flow-0123456789"
    // Derives the challenge as PKCE's S256 method does: SHA-256 of the verifier's bytes,
    // base64url-encoded without padding or line breaks.
    val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    val passkeys = passkeyLoginService()
    // runBlocking makes the calls finish in order on the test thread; each !! fails the test when
    // a response has no body.
    val state = passkeys.authorise(LoginAuthorisePayload("android", "app://callback", challenge), emptyMap()).body()!!.state
    val passkey = passkeys.loginWithPasskey(PasskeyInfo(email, state)).body()!!
    // Answers with the first credential id, the server's challenge and a fixed signature string;
    // the code returned feeds the token exchange.
    val code = passkeys.passkeyAuthentication(LoginAttestationPayload(state, passkey.credentialIds.first(), passkey.challenge, "signed")).body()!!.code
    val login = passkeys.postAuthorise(PostAuthorisePayload(code, verifier, "android"), "app", "2").body()!!
    // Saving the tokens with the user id is what leaves the user signed in for the screens that
    // follow; "Registered" fills the third field.
    identityRepository().saveTokens(AuthTokens(login.accessToken, login.expiresIn, "Registered", login.identityType, login.token), login.userId)
}

/** The same with GCP accounts switched on and the remote configuration fetched, as the account screens read them. */
fun AppRun.signInWithPasskey(email: String) {
    // commit writes synchronously, so the flag is set before the component below is built.
    context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE).edit().putBoolean("use_gcp_authentication", true).commit()
    val component = DaggerAppComponent.factory().create(context)
    // Fails the test if the configuration cannot be fetched with the component's HTTP client.
    assertTrue(LowesRemoteConfig.instance.fetch(component.okHttpClient()))
    component.signInWithPasskey(email)
}
