/*
 * Robolectric tests of AnalyticsUploadWorker against a StubServer. Two events are written straight
 * into the analytics_event table, the worker runs through WorkManager with a configuration naming
 * the upload URL, and the table afterwards shows whether the events were deleted. On success, a
 * GET on the same path returns the batch the worker sent.
 */
package com.braintreepayments.api

import android.content.Context
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StubServer.start(0)
    /**
     * Reached through AnalyticsClient's b; the tests seed and count analytics_event rows here
     * directly.
     */
    private val events: SupportSQLiteDatabase = AnalyticsClient(context).b.openHelper.writableDatabase

    @After fun stopServer() = server.stop()

    @Test fun storedEventsArePostedToTheAnalyticsUrlAndDeleted() {
        storeEvents()

        assertEquals(WorkInfo.State.SUCCEEDED, upload("${server.url()}/braintree/analytics"))

        val batch = JSONArray(URL("${server.url()}/braintree/analytics").readText()).getJSONObject(0)
        val analytics = batch.getJSONArray("analytics")
        // Events must come in insertion order, with card.tokenize (timestamp 1000) before
        // paypal.start (2000).
        assertEquals(listOf("card.tokenize", "paypal.start"), (0 until analytics.length()).map { analytics.getJSONObject(it).getString("kind") })
        assertEquals("session-1", batch.getJSONObject("_meta").getString("sessionId"))
        assertEquals(0, storedCount())
    }

    @Test fun eventsStayWhenTheUploadIsRefused() {
        storeEvents()

        // A URL the server refuses must end the work FAILED rather than leave it waiting for a
        // retry, and both rows must stay.
        assertEquals(WorkInfo.State.FAILED, upload("${server.url()}/no-such-collector"))

        assertEquals(2, storedCount())
    }

    private fun storeEvents() {
        // Clears the table first so only these two rows are present.
        events.execSQL("DELETE FROM analytics_event")
        events.execSQL("INSERT INTO analytics_event (name, timestamp) VALUES (?, ?)", arrayOf("card.tokenize", 1000L))
        events.execSQL("INSERT INTO analytics_event (name, timestamp) VALUES (?, ?)", arrayOf("paypal.start", 2000L))
    }

    private fun storedCount() = events.query("SELECT COUNT(*) FROM analytics_event").use { it.moveToFirst(); it.getInt(0) }

    /** Runs the worker through WorkManager with the given analytics URL and returns its final state. */
    private fun upload(analyticsUrl: String): WorkInfo.State {
        // Initialised only if no earlier test did so, since a second initialize call throws.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, androidx.work.Configuration.Builder().build())
        // sessionId is the value the first test expects in the batch's _meta.
        val request = OneTimeWorkRequest.Builder(AnalyticsUploadWorker::class.java).setInputData(Data.Builder()
            .putString("configuration", """{"analytics":{"url":"$analyticsUrl"}}""")
            .putString("authorization", "sandbox_tokenization_key")
            .putString("sessionId", "session-1")
            .putString("integration", "custom")
            .build()).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        var info = workManager.getWorkInfoById(request.id).get()!!
        // Polls up to 200 rounds of 25 ms, about 5 s, idling the main looper each round; a state
        // still unfinished after that is returned and fails the test.
        for (i in 0 until 200) {
            if (info.state.isFinished) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        return info.state
    }
}
