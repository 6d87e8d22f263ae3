/*
 * Coil3Composable builds one AsyncImage from either a plain model or the caller's request builder.
 * Coil3ComposableView and CoilImage are shorthands that pass only a URL, a modifier and a scale.
 */
package com.zenmetix.android.core.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

/**
 * An image loaded from [imageUrl] (or [model]) through coil3; [builder] adds the caller's request
 * options (listeners ...), [placeHolder] shows while it loads and [errorDrawable] when it fails.
 */
@Composable
fun Coil3Composable(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    model: Any? = imageUrl,
    builder: ImageRequest.Builder? = null,
    placeHolder: Painter? = null,
    errorDrawable: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
) {
    // With a builder, the model becomes the builder's data and is built into a request; without
    // one, the model goes straight through. Because model defaults to imageUrl, passing only
    // imageUrl is enough.
    AsyncImage(
        model = builder?.data(model)?.build() ?: model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeHolder,
        error = errorDrawable,
        contentScale = contentScale,
    )
}

@Composable
fun Coil3ComposableView(modifier: Modifier = Modifier, imageUrl: String?, contentScale: ContentScale = ContentScale.Fit) =
    Coil3Composable(modifier = modifier, imageUrl = imageUrl, contentScale = contentScale)

@Composable
fun CoilImage(modifier: Modifier = Modifier, url: String?, contentScale: ContentScale = ContentScale.Fit) =
    Coil3Composable(modifier = modifier, imageUrl = url, contentScale = contentScale)
