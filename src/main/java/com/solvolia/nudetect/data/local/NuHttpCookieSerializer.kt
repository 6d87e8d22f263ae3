/*
 * Round-trips a stored cookie through a flat JSON object that holds every HttpCookie attribute
 * plus receivedAt, so the expiry base survives storage; deserialize returns null on broken input.
 */
package com.solvolia.nudetect.data.local

import org.json.JSONException
import org.json.JSONObject
import java.net.HttpCookie
import javax.inject.Inject

/** Writes a stored cookie as one JSON string (the value kept in the cookie store's preferences) and reads it back. */
class NuHttpCookieSerializer @Inject constructor() {

    fun serialize(cookie: NuHttpCookie): String {
        val httpCookie = cookie.httpCookie
        // org.json drops a key whose value is null, so a cookie without a domain or path is
        // written without those keys.
        return JSONObject()
            .put("name", httpCookie.name)
            .put("value", httpCookie.value)
            .put("domain", httpCookie.domain)
            .put("path", httpCookie.path)
            .put("maxAge", httpCookie.maxAge)
            .put("secure", httpCookie.secure)
            .put("httpOnly", httpCookie.isHttpOnly)
            .put("version", httpCookie.version)
            .put("receivedAt", cookie.receivedAt)
            .toString()
    }

    /** The cookie, or null when the string is not one that serialize wrote. */
    fun deserialize(serialized: String): NuHttpCookie? = try {
        val json = JSONObject(serialized)
        val httpCookie = HttpCookie(json.getString("name"), json.optString("value"))
        // A missing domain or path reads back as the empty string, which is turned back into null;
        // a missing value reads back as the empty string.
        httpCookie.domain = json.optString("domain").ifEmpty { null }
        httpCookie.path = json.optString("path").ifEmpty { null }
        httpCookie.maxAge = json.getLong("maxAge")
        httpCookie.secure = json.getBoolean("secure")
        httpCookie.isHttpOnly = json.getBoolean("httpOnly")
        httpCookie.version = json.getInt("version")
        NuHttpCookie(httpCookie, json.getLong("receivedAt"))
    } catch (e: JSONException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
