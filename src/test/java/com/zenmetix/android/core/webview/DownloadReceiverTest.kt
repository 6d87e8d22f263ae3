/*
 * Checks that a download marked failed is reported in a toast once the system's completion
 * broadcast for its id arrives.
 */
package com.zenmetix.android.core.webview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadReceiverTest {

    @Test fun failedDownloadIsReportedWhenTheSystemBroadcastsItsCompletion() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = downloadManager.enqueue(DownloadManager.Request(Uri.parse("http://localhost/guide.pdf")))
        // The shadow keeps the enqueued request and its status, so the failure is set there and
        // nothing is fetched from the URL.
        shadowOf(downloadManager).getRequest(id).let { shadowOf(it).status = DownloadManager.STATUS_FAILED }

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Idling the main looper runs the broadcast's receivers before the toast is read.
        ShadowLooper.idleMainLooper()

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"))
    }
}
