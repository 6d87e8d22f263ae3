/*
 * Provides the app's singleton OkHttp client. Its network interceptor rejects TLS connections
 * whose leaf certificate lacks the embedded SCT list extension.
 */
package com.zenmetix.android.telemetry.di.module

import dagger.Module
import dagger.Provides
import java.security.cert.X509Certificate
import javax.inject.Singleton
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The app's HTTP client. Over TLS the server's certificate must carry the signed certificate
 * timestamps of certificate transparency; plain HTTP (the stand-in server) has none to check.
 */
@Module
class NetworkModule {

    @Provides
    fun provideCertificateTransparencyInterceptor(): Interceptor = Interceptor { chain ->
        val leaf = chain.connection()?.handshake()?.peerCertificates?.firstOrNull() as? X509Certificate
        // Over plain HTTP there is no handshake, so leaf is null and the request goes through
        // unchecked.
        if (leaf != null && leaf.getExtensionValue(SCT_LIST_OID) == null) {
            // Throwing an IOException subclass fails the call before the request is sent, and the
            // caller sees an SSL error that names the host.
            throw SSLPeerUnverifiedException("no certificate transparency timestamps for ${chain.request().url.host}")
        }
        chain.proceed(chain.request())
    }

    /**
     * It is registered as a network interceptor because only there does chain.connection() return
     * the open connection.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(certificateTransparencyInterceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder().addNetworkInterceptor(certificateTransparencyInterceptor).build()

    companion object {
        /** X.509 extension holding the embedded SCT list (RFC 6962). */
        private const val SCT_LIST_OID = "1.3.6.1.4.1.11129.2.4.2"
    }
}
