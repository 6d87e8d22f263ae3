/*
 * Links are string annotations under one private tag: appendUrl writes one around its text,
 * handleUrlClick reads the one under a tapped offset, and openWebUrl opens a URL with a view
 * intent.
 */
package com.zenmetix.android.core.ktx

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.android.core.intents.Intents

private const val URL_TAG = "URL"

/** Appends [text] as a link to [url] (an annotation that [handleUrlClick] finds). */
fun AnnotatedString.Builder.appendUrl(text: String, url: String) {
    pushStringAnnotation(tag = URL_TAG, annotation = url)
    append(text)
    pop()
}

/** Runs [onUrl] with the link at [position] of the text, when the tap is on one. */
fun AnnotatedString.handleUrlClick(position: Int, onUrl: (String) -> Unit) {
    // A zero-length range at the offset matches the annotations covering that character; a tap off
    // any link runs nothing.
    getStringAnnotations(URL_TAG, position, position).firstOrNull()?.let { onUrl(it.item) }
}

/** Opens [url] in the browser. */
fun Context.openWebUrl(url: String) {
    startActivity(Intents.ACTION_VIEW.createIntent(url))
}
