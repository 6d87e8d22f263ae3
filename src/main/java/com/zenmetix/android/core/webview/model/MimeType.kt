package com.zenmetix.android.core.webview.model

/**
 * Kinds of file a web page downloads; plumbing documents are shown in the app, PDFs in a reader.
 */
enum class MimeType {
    PDF,
    PLUMBING_DOCUMENT
}
