package com.braintreepayments.api

import android.content.Context

import androidx.room.RoomDatabase
import androidx.work.WorkerParameters

import org.json.JSONException

/**
 * Reads stored analytics events, sends them in one request, and then deletes exactly the events it
 * sent.
 */
class AnalyticsUploadWorker(context: Context, params: WorkerParameters) :
    AnalyticsBaseWorker(context, params) {

    override fun doWork(): Result {
        val analyticsClient = AnalyticsClient(applicationContext)
        val context: Context = applicationContext
        val inputData = inputData

        // A configuration that fails JSON parsing becomes null, so the worker reports failure
        // rather than throwing.
        val configuration =
            inputData.getString("configuration")?.let { serializedConfiguration ->
                try {
                    Configuration(serializedConfiguration)
                } catch (ignored: JSONException) {
                    null
                }
            }

        val authorization =
            inputData.getString("authorization")
                ?.let {serializedAuthorization -> Authorization.a(serializedAuthorization) }
        val sessionId = inputData.getString("sessionId")
        val integration = inputData.getString("integration")

        // prevent uploading analytics events if one of the arguments is null
        if (listOf(configuration, authorization, sessionId, integration).contains(null)) {
            return Result.failure()
        }

        // Any exception while reading, sending or deleting gives failure. Events stay stored when
        // the call on line 50 throws, because deletion comes after it.
        return try {
            val analyticsEventDao = analyticsClient.b.q() as AnalyticsEventDao_Impl
            val events = analyticsEventDao.a()
            // An empty event store succeeds without building a request.
            if (events.isNotEmpty()) {
                val analyticsRequest = AnalyticsClient.a(
                    authorization!!,
                    events,
                    analyticsClient.d.a(context, sessionId!!, integration!!)
                )
                val analyticsUrl = configuration!!.e
                // With no analytics URL, events are neither sent nor deleted, yet the worker still
                // returns success.
                if (analyticsUrl != null) {
                    analyticsClient.a.a(
                        authorization,
                        configuration,
                        analyticsUrl,
                        analyticsRequest.toString()
                    )
                    // remove the uploaded events in a single transaction
                    val database: RoomDatabase = analyticsEventDao.a
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        analyticsEventDao.c.handleMultiple(events)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
            Result.success()
        } catch (ignored: Exception) {
            Result.failure()
        }
    }
}
