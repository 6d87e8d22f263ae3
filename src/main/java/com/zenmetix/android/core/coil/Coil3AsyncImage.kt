/*
 * Passes every argument unchanged to coil's AsyncImage, so the caller's own ImageLoader fetches
 * and caches the image.
 */
package com.zenmetix.android.core.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.compose.AsyncImage

/** An image loaded by coil 3 from [model] (a URL) through the given [imageLoader]. */
@Composable
fun Coil3AsyncImage(
    model: Any?,
    contentDescription: String?,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(model = model, contentDescription = contentDescription, imageLoader = imageLoader, modifier = modifier, contentScale = contentScale)
}
