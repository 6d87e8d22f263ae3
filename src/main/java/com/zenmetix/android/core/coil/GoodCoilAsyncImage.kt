/*
 * Shows one coil image from either a prepared request or a raw model.
 */
package com.zenmetix.android.core.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

/**
 * An image loaded by Coil: the request of [imageRequestBuilder] when given, else [model]; the
 * placeholder shows while it loads and the error painter when it fails.
 */
@Composable
fun GoodCoilAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    error: Painter? = null,
    imageRequestBuilder: ImageRequest.Builder? = null
) {
    // The builder is built as given, so its own data wins and model is ignored whenever a builder
    // is passed; this differs from Coil3Composable.
    AsyncImage(
        model = imageRequestBuilder?.build() ?: model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        contentScale = contentScale
    )
}
