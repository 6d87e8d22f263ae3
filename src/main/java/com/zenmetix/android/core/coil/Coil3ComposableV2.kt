/*
 * A thin wrapper over coil's AsyncImage that uses the default image loader and the default content
 * scale.
 */
package com.zenmetix.android.core.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** An image loaded from [imageUrl] through coil3, described for accessibility by [contentDescription]. */
@Composable
fun Coil3ComposableV2(modifier: Modifier = Modifier, imageUrl: String?, contentDescription: String?) {
    AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier)
}
