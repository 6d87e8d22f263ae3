package com.zenmetix.android.aux_loyalty.view.compose.diy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.aux_loyalty.data.uimodel.LimitedTimeOfferUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel
import com.zenmetix.android.aux_loyalty.utils.CtaHandler
import com.zenmetix.android.aux_loyalty.utils.DiyLoyaltyActionUIModel
import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.core.compose.HtmlTextComposable
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
private fun LimitedOfferTitle(
    model: LimitedTimeOfferUIModel
) {
    // No badge title means no badge at all; the early return skips the CardBackground wrapper as
    // well.
    val badgeText = model.limitedOffer?.badgeTitle ?: return

    CardBackground(
        background = BPColor.Accents.m,
        border = BPSize.b,
        padding = BPSize.b,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = BPSize.m, vertical = BPSize.i),
            text = badgeText,
            style = BPFont.k.copy(color = BPColor.Accents.b),
        )
    }
}

@Composable
fun LimitedTimeOfferComposable(
    modifier: Modifier = Modifier,
    limitedTimeOfferUIModel: LimitedTimeOfferUIModel,
    handler: CtaHandler<DiyLoyaltyActionUIModel>? = null,
) {
    // Blank URLs count as missing, so the card falls back to the accent background and the icon
    // layout rather than an empty image.
    val backgroundImage =
        limitedTimeOfferUIModel.limitedOffer?.backgroundImage?.takeIf { it.isNotBlank() }

    // The background colour follows the same image check that picks the layout below, so the two
    // always agree.
    val background =
        if (backgroundImage != null) BPColor.Backgrounds.b else BPColor.Accents.e

    CardBackground(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        background = background,
        radius = BPSize.k,
        border = BPSize.b,
        padding = BPSize.b,
    ) {
        if (backgroundImage != null) {
            // IntrinsicSize.Min gives the Box a fixed height from its children's intrinsic sizes,
            // so the fillMaxWidth image and the fillMaxHeight column share one bounded height
            // instead of measuring against unbounded height.
            Box(modifier = Modifier.height(IntrinsicSize.Min), contentAlignment = Alignment.TopStart) {
                // The image is drawn first so the description, declared after it in the Box,
                // paints on top of it.
                LimitedOfferBackground(backgroundImage)
                LimitedCardDescription(
                    modifier = Modifier.padding(start = BPSize.m),
                    model = limitedTimeOfferUIModel,
                    handler = handler,
                )
            }
        } else {
            // Without a background image, the icon sits beside the text in a Row;
            // IntrinsicSize.Min lets the icon's fillMaxHeight match the text column's height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Passing null always takes the vector-icon branch, which draws a fixed-width
                // strip to the left of the text.
                LimitedOfferBackground(null)

                LimitedCardDescription(
                    model = limitedTimeOfferUIModel,
                    handler = handler,
                )
            }
        }
    }
}

@Composable
private fun OfferMessage(
    model: LimitedTimeOfferUIModel
) {
    // A null offer message renders nothing, and the spacer above it still remains.
    val messages = model.limitedOffer?.offerMessage
        ?: return

    HtmlTextComposable(
        HtmlTextUIModel(
            false,
            text = messages,
            fontSize = BPFont.l.fontSize,
            fontColor = BPColor.Constant.d.toArgb(),
            linkColor = BPColor.Constant.c.toArgb(),
        )
    )
}

@Composable
private fun TermsButton(
    handler: CtaHandler<DiyLoyaltyActionUIModel>?,
    model: LimitedTimeOfferUIModel
) {
    // The negative x offset pulls the text button left so its label lines up with the text above
    // despite the button's own inset; content padding is zeroed for the same reason.
    BPButton(
        modifier = Modifier
            .offset(x = -BPSize.k)
            .height(BPSize.D),
        type = ButtonType.TEXT,
        onClick = {
            handler?.let { iListener ->

                val tncModel = TnCUIModel(
                    tncTitle = model.limitedOffer?.termsTitle,
                    tncDescription = model.limitedOffer?.termsDescription,
                    source = DiyLoyaltyActionUIModel.TnCPage.LIMITED_TIME_OFFER
                )
                // The terms page is given both inside the TnCUIModel and as the event's own
                // argument.
                iListener.handle(
                    DiyLoyaltyActionUIModel.TnCClick(
                        tncModel,
                        DiyLoyaltyActionUIModel.TnCPage.LIMITED_TIME_OFFER
                    )
                )
            }
        },
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        content = ButtonContentUiModel(text = stringResource(R.string.diy_see_terms))
    )
}

@Composable
private fun LimitedCardDescription(
    modifier: Modifier = Modifier,
    model: LimitedTimeOfferUIModel,
    handler: CtaHandler<DiyLoyaltyActionUIModel>?,
) {
    Column(
        modifier = modifier
            .padding(top = BPSize.m, end = BPSize.m)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LimitedOfferTitle(model = model)
        Spacer(modifier = Modifier.height(BPSize.k))
        OfferMessage(model)
        // When terms are off, a spacer of the same BPSize.k keeps bottom spacing under the
        // message.
        if (model.isTermsEnabled)
            TermsButton(handler, model)
        else Spacer(modifier = Modifier.height(BPSize.k))
    }
}

@Composable
private fun LimitedOfferBackground(
    imageUrl: String?
) {
    val painter =
        imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            Coil3Composable(
                model = url,
            )
        }

    // painter is null only when the URL is null or blank; a URL that fails to load still goes
    // through the Coil painter.
    if (painter != null) {
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

    } else {
        // No usable image URL: show the bundled vector instead
        Image(
            modifier = Modifier
                .width(BPSize.D)
                .fillMaxHeight(),
            imageVector = ImageVector.vectorResource(R.drawable.ic_limited_time),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}
