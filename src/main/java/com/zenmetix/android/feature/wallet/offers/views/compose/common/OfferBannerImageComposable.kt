package com.zenmetix.android.feature.wallet.offers.views.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil3.request.ImageRequest
import com.zenmetix.android.core.coil.GoodCoilAsyncImage
import decoder.BannerImageDecoderFactory

/**
 * Shows an offer banner at a fixed 1.6:1 shape, for example 160 dp tall when 256 dp wide.
 */
@Composable
fun OfferBannerImageComposable(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // The aspect ratio is applied after the caller's modifier, so the box keeps its shape even
    // before the image loads.
    Box(modifier = modifier.then(Modifier.aspectRatio(1.6f)), contentAlignment = Alignment.Center) {
        // The request builder still receives the raw imageUrl, so an empty URL is passed to it
        // unchanged while the model switches to the placeholder drawable; both loading and failure
        // show the same scan card icon.
        GoodCoilAsyncImage(
            // An empty URL shows the placeholder drawable instead
            model = imageUrl.ifEmpty { com.zenmetix.android.feature.wallet.R.drawable.component_offer_image_placeholder },
            contentDescription = stringResource(
                id = com.zenmetix.android.feature.wallet.R.string.image_banner_desc
            ),
            contentScale = ContentScale.FillWidth,
            placeholder = painterResource(id = com.zenmetix.android.feature.wallet.R.drawable.scan_card_icon),
            error = painterResource(id = com.zenmetix.android.feature.wallet.R.drawable.scan_card_icon),
            modifier = Modifier
                .fillMaxSize(),
            imageRequestBuilder = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .decoderFactory(BannerImageDecoderFactory()),
        )

    }
}
