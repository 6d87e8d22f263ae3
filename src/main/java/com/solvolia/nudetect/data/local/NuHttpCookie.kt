/*
 * Pairs a java.net.HttpCookie with the time it was received, in epoch milliseconds, and decides
 * expiry from those two values instead of from the cookie's own clock.
 */
package com.solvolia.nudetect.data.local

import java.net.HttpCookie

/**
 * A stored cookie with the time it was received, so that its max-age still counts from then after it has
 * been written out and read back (HttpCookie itself counts from its own creation).
 */
class NuHttpCookie(val httpCookie: HttpCookie, val receivedAt: Long = System.currentTimeMillis()) {

    /** Whether the cookie's max-age has run out; a cookie without one (-1) lasts for the session. */
    fun hasExpired(): Boolean {
        val maxAge = httpCookie.maxAge
        // maxAge is in seconds. With maxAge 3600 and receivedAt T, the cookie is expired from T +
        // 3,600,000 ms, and a maxAge of 0 is expired at once.
        return maxAge != -1L && System.currentTimeMillis() >= receivedAt + maxAge * 1000L
    }
}
