package com.zenmetix.android.core.webview

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.widget.Toast

import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase
import com.zenmetix.android.core.domain.usecase.DevlyticsEvent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.core.webview.model.MimeType

class DownloadReceiver : BroadcastReceiver() {

    /**
     * Maps download id to file path and MIME type. Entries are removed after completion handling,
     * and an id that is absent is handled as an unknown file.
     */
    val pendingDownloads = mutableMapOf<Long, Pair<String, MimeType>>()

    companion object {

        @JvmStatic
        fun describeErrorReason(reason: Int): String {
            return when (reason) {
                DownloadManager.ERROR_UNKNOWN -> "Unknown Error"
                DownloadManager.ERROR_FILE_ERROR -> "File Error"
                DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP Code"
                DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP Data Error"
                DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too Many Redirects"
                DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient Space"
                DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Device Not Found"
                DownloadManager.ERROR_CANNOT_RESUME -> "Cannot Resume"
                DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File Already Exists"
                else -> "Unknown Error ($reason)"
            }
        }

        const val DEFAULT_CODE = 0

        @JvmStatic
        fun captureDownloadEvent(eventType: String?, fileName: String?, mimeType: MimeType?, reason: String?) {
            // A new use case is built on each call, and a missing identity repository logs "null"
            // as the id.
            val captureDevlyticsUseCase = CaptureDevlyticsUseCase()
            val identityId = (CoreRemoteUtils.identityRepository as IdentityRepositoryImpl?)?.identityId()
            val fileDownloadLog = "Download event captured:IdentityId:$identityId|FileName:$fileName|MimeType:$mimeType|Reason:${reason ?: ""}"
            captureDevlyticsUseCase.execute(
                DevlyticsEvent(
                    "webview_file_download_event",
                    eventType,
                    "DownloadReceiver",
                    fileDownloadLog,
                    DEFAULT_CODE.toString()
                )
            )
        }
    }

    fun scanDownloadedFile(downloadId: Long,context: Context?) {
        // A download that is not pending here is skipped silently, with no scan and no event.
        pendingDownloads[downloadId]?.let { (filePath, mimeType) ->
            MediaScannerConnection.scanFile(
                context,
                arrayOf(filePath),
                null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: android.net.Uri?) {
                        when (mimeType) {
                            // Plumbing documents are scanned but not opened.
                            MimeType.PLUMBING_DOCUMENT -> {
                            }
                            else -> {
                                val intent =
                                    context?.packageManager?.getLaunchIntentForPackage("com.adobe.reader")
                                // When the viewer is not installed, the intent is null, so nothing
                                // is opened and no success event is sent.
                                intent?.let {
                                    it.setDataAndType(uri, "application/pdf")
                                    // NEW_TASK is needed because the start comes from a receiver
                                    // context, not from an activity.
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                                    context?.startActivity(it)
                                    captureDownloadEvent("success", path ?: "", mimeType, "Pdf download")
                                }
                                // Removal happens after the viewer launch attempt; onReceive also
                                // removes the entry in its finally block.
                                removePendingDownload(downloadId)
                            }
                        }
                    }
                }
            )
        }
    }

    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
            // A missing extra yields -1, which matches no pending entry and no download row.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            var errorReason: String? = null
            // File details are read before the finally block removes the entry, so error events
            // still carry the name and type.
            val downloadedFileDetails = pendingDownloads[downloadId]
            val query = DownloadManager.Query().setFilterById(downloadId)
            val downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor = downloadManager.query(query)
            try {
                cursor?.let {
                    try {
                        if (it.moveToFirst()) {
                            val statusColumnIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            val reasonColumnIndex = it.getColumnIndex(DownloadManager.COLUMN_REASON)
                            val status = it.getInt(statusColumnIndex)
                            val reason = it.getInt(reasonColumnIndex)
                            when (status) {
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    scanDownloadedFile(downloadId,context)
                                }

                                // A paused download is reported to the user as a failure.
                                DownloadManager.STATUS_FAILED,
                                DownloadManager.STATUS_PAUSED -> {
                                    errorReason = describeErrorReason(reason)
                                    captureDownloadEvent("error", downloadedFileDetails?.first ?: "", downloadedFileDetails?.second, errorReason)
                                    Toast.makeText(context,
                                        "Download failed: $errorReason",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        errorReason = e.message
                        captureDownloadEvent("error", downloadedFileDetails?.first ?: "", downloadedFileDetails?.second, errorReason)
                        Toast.makeText(context, "Download failed.", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            } finally {
                // Removing here can run before the asynchronous scan callback, which reads only
                // the values it captured earlier.
                cursor.close()
                removePendingDownload(downloadId)
            }
        }
    }
    fun removePendingDownload(downloadId: Long) {
        // Removing an absent id is a no-op.
        pendingDownloads.get(downloadId)?.let {
            pendingDownloads.remove(downloadId)
        }
    }
}
