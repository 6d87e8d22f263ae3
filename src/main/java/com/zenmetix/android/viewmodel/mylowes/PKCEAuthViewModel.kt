/*
 * Starts an OAuth authorization-code sign-in with PKCE. Each call makes a fresh random verifier
 * and keeps it readable for the later token exchange. Only the verifier's SHA-256 challenge goes
 * into the authorize URL, which is then opened in a browser activity.
 */
package com.zenmetix.android.viewmodel.mylowes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.zenmetix.android.core.remote.CoreRemoteUtils
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject

/**
 * Sign-in through the identity service's authorization page with a PKCE code challenge: the
 * verifier stays here for the token exchange, the page opens in the browser.
 */
class PKCEAuthViewModel @Inject constructor(private val context: Context) : ViewModel() {

    /**
     * Null until the first call. Each call replaces it, so the exchange must pair it with the code
     * from the newest flow.
     */
    var codeVerifier: String? = null
        private set

    /** Opens the authorization page; [prompt] names the page's first step ("Login"). */
    fun startAuthFlow(prompt: String, isSignUp: Boolean) {
        // The 32 random bytes become a 43-character base64url string, inside the 43 to 128
        // characters PKCE allows for a verifier.
        val verifier = encode(ByteArray(32).also { SecureRandom().nextBytes(it) })
        codeVerifier = verifier
        val challenge = encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        val uri = Uri.parse(CoreRemoteUtils.baseUrl + "oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("prompt", prompt)
            .appendQueryParameter("signup", isSignUp.toString())
            .build()
        // NEW_TASK lets the start succeed from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
