/*
 * Counts the matching entries of a remote JSON array on a new plain thread and reports the count
 * through a callback.
 */
package com.zenmetix.android.core.bottomnavigation

import com.zenmetix.android.core.remote.CoreRemoteUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import timber.log.Timber

/**
 * Fetches a JSON list of the environment's service at [path] off the main thread and hands the
 * number of entries that [counts] accepts to [onCount]; a failed call hands nothing.
 */
fun OkHttpClient.countRemote(path: String, counts: (org.json.JSONObject) -> Boolean, onCount: (Int) -> Unit) {
    Thread {
        try {
            newCall(Request.Builder().url(CoreRemoteUtils.baseUrl + path).build()).execute().use { response ->
                if (response.isSuccessful) {
                    // A body that is not a JSON array throws here, as does a missing one, and is
                    // logged below, so onCount never fires for it.
                    val list = JSONArray(response.body!!.string())
                    // Example: three entries, two of them accepted by counts, gives onCount(2),
                    // called on the worker thread.
                    onCount((0 until list.length()).count { counts(list.getJSONObject(it)) })
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }.start()
}
