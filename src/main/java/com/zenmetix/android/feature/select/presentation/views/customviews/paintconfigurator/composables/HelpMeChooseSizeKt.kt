package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R

/**
 * This draws a bordered card with an optional image on the left and a bold title above coloured
 * body text.
 */
@Composable
fun roomCard(
    title: String,
    bodyText: String,
    imageRes: Int? = null,
    imageDescription: String? = null
) {
    // The border width and color come from AppTheme and LowesColor, so every room card is outlined
    // the same way.
    Surface(
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            width = AppTheme.dimens.borderWidth,
            color = LowesColor.cardBorderColor
        )
    ) {
        // The row has a fixed height from AppTheme rather than wrapping its content, so longer
        // body text has to fit within that height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    AppTheme.dimens.roomCardHeight
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .width(
                        AppTheme.dimens.imageStartSpacing
                    )
            )
            // With a null imageRes no image is drawn, but both spacers still render, so the text
            // keeps the same start offset as cards that have an image.
            imageRes?.let { resId ->
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = imageDescription,
                )
            }
            Spacer(
                modifier = Modifier
                    .width(
                        AppTheme.dimens.imageEndSpacing
                    )
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // The trailing newline puts the body on its own line, so the title and
                        // body share one Text and one base style while keeping their separate
                        // spans.
                        append("$title\n")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = AppTheme.dimens.bodyTextColor
                        )
                    ) {
                        append(bodyText)
                    }
                },
                modifier = Modifier,
                style = AppTheme.dimens.bodyTextStyle
            )
        }
    }
}

/**
 * This card has no border and is sized by padding instead of a fixed height, unlike roomCard.
 */
@Composable
fun rememberMessageCard() {
    Surface(
        shape = MaterialTheme.shapes.medium
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.tips),
                contentDescription = stringResource(id = R.string.customer_reminder)
            )
            Spacer(
                modifier = Modifier
                    .width(
                        AppTheme.dimens.iconTextSpacing
                    )
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // The reminder string is used both as the image description and as the
                        // bold heading, so changing it changes both.
                        append("${stringResource(id = R.string.customer_reminder)}\n")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = AppTheme.dimens.bodyTextColor,
                        )
                    ) {
                        // This is the only body text here with no base text style passed, so it
                        // renders with the surrounding default style.
                        append(stringResource(id = R.string.gallon_equals_400_900_sq))
                    }
                },
                modifier = Modifier
            )
        }
    }
}

/**
 * This stacks three room cards and the reminder card, with the top spacer and cardSpacing gaps all
 * taken from AppTheme.
 */
@Composable
fun SizeCards() {
    Column(
        modifier = Modifier.padding(
            start = AppTheme.dimens.contentPadding,
            end = AppTheme.dimens.contentPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.topSpacing)
        )
        roomCard(
            title = stringResource(id = R.string.interior_room),
            bodyText = "${stringResource(id = R.string.eight_by_eight)}\n${stringResource(id = R.string.standard_room_size)}",
            imageRes = R.drawable.interior_door,
            imageDescription = stringResource(id = R.string.interior_room)
        )
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.cardSpacing)
        )
        roomCard(
            title = stringResource(id = R.string.exterior_wall),
            bodyText = "${stringResource(id = R.string.thirty_by_ten)}\n${stringResource(id = R.string.one_gallon_will_coat)}",
            imageRes = R.drawable.birdseye,
            imageDescription = stringResource(id = R.string.exterior_wall)
        )
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.cardSpacing)
        )
        roomCard(
            title = stringResource(id = R.string.mask_project),
            bodyText = "${stringResource(id = R.string.standard_twelve_quarts)}\n${stringResource(id = R.string.normally_a_one_gallon)}",
            imageRes = R.drawable.window_project_card,
            imageDescription = stringResource(id = R.string.mask_project)
        )
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.cardSpacing)
        )
        rememberMessageCard()
        // The trailing spacer leaves cardSpacing below the last card as well as between the cards.
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.cardSpacing)
        )
    }
}
