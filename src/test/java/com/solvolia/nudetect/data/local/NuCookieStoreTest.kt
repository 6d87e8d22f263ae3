/*
 * Robolectric test that seeds the nu_cookies preferences with a live cookie, an expired one and a
 * string that is not a cookie, then builds a NuCookieStore on that file. Only the live cookie and
 * its URI may come back, and the other two entries must also be gone from the preferences.
 */
package com.solvolia.nudetect.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpCookie
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class NuCookieStoreTest {
    @Test fun storedCookiesComeBackAndExpiredOrUnreadableOnesAreDropped() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val serializer = NuHttpCookieSerializer()
        val live = HttpCookie("sid", "abc").apply { domain = "example.com"; path = "/"; maxAge = 3600 }
        val expired = HttpCookie("old", "x").apply { maxAge = 10 }
        val preferences = context.getSharedPreferences("nu_cookies", Context.MODE_PRIVATE)
        // The old cookie gets a received time of 0, so with a max age of 10 it expired long before
        // the test's clock.
        preferences.edit()
            .putString("https://example.com/sid", serializer.serialize(NuHttpCookie(live)))
            .putString("https://example.com/old", serializer.serialize(NuHttpCookie(expired, receivedAt = 0L)))
            .putString("https://example.com/junk", "not a cookie")
            .commit()

        val store = NuCookieStore(context, serializer, "nu_cookies")

        assertEquals(listOf("sid" to "abc"), store.cookies.map { it.name to it.value })
        assertEquals(listOf(URI("https://example.com/sid")), store.urIs)
        // The expired and unreadable entries are removed from storage, not just skipped.
        assertEquals(setOf("https://example.com/sid"), preferences.all.keys)
    }
}
