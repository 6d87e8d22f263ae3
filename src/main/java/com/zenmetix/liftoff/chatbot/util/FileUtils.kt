package com.zenmetix.liftoff.chatbot.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal object FileUtils {

    private fun cacheFile(cacheDir: File, name: String): File {
        // Only the last path segment of the name is kept, so "a/b.txt" becomes "b.txt" inside
        // cacheDir.
        val file = File(cacheDir, File(name).name)
        // Canonical comparison rejects names like ".." that would resolve outside cacheDir.
        if (file.canonicalFile.parentFile != cacheDir.canonicalFile) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    fun decodeBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // Decoding failures of any kind yield null rather than propagating.
            ImageDecoder.decodeBitmap(source)

        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun formatFileSizeMb(file: File): String {
        val fileSizeInBytes = file.length()
        // Binary megabytes: 1,572,864 bytes formats as "1.50 MB"; the decimal separator follows
        // the default locale.
        val fileSizeInMB = fileSizeInBytes.toDouble() / (1024 * 1024)
        return "%.2f MB".format(fileSizeInMB)
    }

    fun copyUriToCacheFile(context: Context, uri: Uri): String? {
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // If the cursor is empty or has no DISPLAY_NAME column, getString throws, and nothing
            // inside catches it here.
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)
            val outputFile = cacheFile(context.cacheDir, name)
            var copiedPath: String? = null
            var inputStream: InputStream? = null
            var outputStream : FileOutputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                outputStream = FileOutputStream(outputFile)
                inputStream?.let { input ->
                    val maxBufSize = 1024 * 1024
                    val availableInputStream = input.available()
                    // available() may report 0, so fall back to the full buffer size
                    val bufSize = if (availableInputStream in 1..maxBufSize) availableInputStream else maxBufSize
                    val buffer = ByteArray(bufSize)
                    var read = 0
                    while (input.read(buffer).also { read = it } != -1) {
                        outputStream!!.write(buffer, 0, read)
                    }
                }
                // Path is set only after the whole copy finishes, so any failure returns null.
                copiedPath = outputFile.path
            } catch (e: Exception) {
                e.message
            } finally {
                // Both streams are closed in finally whether or not the copy succeeded.
                inputStream?.close()
                outputStream?.close()
            }
            copiedPath
        }
    }

    fun saveUriToCache(context: Context, uri: Uri, fallbackName: String): String? {
        // Returns null without touching the cache when the provider cannot open the uri.
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        val localPath = context.cacheDir.absolutePath
        val fileName = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        } ?: fallbackName
        val localFile = cacheFile(File(localPath), fileName)

        try {
            localFile.outputStream().use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // Loop stops on a read of 0 as well as -1.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }

        // The path is returned even if the copy threw, so the file may be partial or empty.
        return localFile.absolutePath
    }


    fun getFilePath(context: Context, uri: Uri): File? {
        return try {
            if (DocumentsContract.isDocumentUri(context, uri))  {
                val docId = DocumentsContract.getDocumentId(uri)
                val filePath: String? = when {
                    // Drive-hosted documents are copied into the cache because they have no local
                    // file path.
                    uri.authority == "com.google.android.apps.docs.storage" -> copyUriToCacheFile(context, uri)
                    uri.authority == "com.google.android.apps.docs.storage.legacy" -> copyUriToCacheFile(context, uri)
                    uri.authority == "com.android.providers.downloads.documents" -> {
                       if(uri.scheme=="content"){
                            saveUriToCache(context, uri, docId)
                       }else{
                           // Non-content download URIs carry the path in the document id after a
                           // "raw:" prefix.
                           docId.toString().replaceFirst("raw:", "")
                       }
                    }
                    uri.authority == "com.android.externalstorage.documents" -> saveUriToCache(context, uri, docId)
                    uri.authority == "com.android.providers.media.documents" -> saveUriToCache(context, uri, docId)
                    else -> null
                }

                filePath?.let { File(it) }
            } else {
                // Non-document URIs are resolved through the "_data" column; with no cursor the
                // uri's own path is used.
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                var path: String? = null
                 if (cursor != null) {
                    cursor.moveToFirst()
                    val idx = cursor.getColumnIndex("_data")
                    path = cursor.getString(idx)
                    cursor.close()
                }
                if (cursor == null) path = uri.path
                path?.let { File(it) }
            }
        } catch (e: Exception) {
            e.message
            e.cause
            null
         }
    }
}
