package com.zenmetix.android.feature.loyalty.views.compose.diy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows the free member gift header as a full-width tertiary-background row with a circular icon
 * followed by a title and subtitle column.
 */
@Composable
fun FreeMemberGiftDashboardSubTitle(
    // Centers the row content when true, otherwise aligns it to the start.
    isRightToLeft: Boolean
) {
    // The layout branches only on isRightToLeft, so right-to-left callers get the icon and text
    // centered as a group rather than mirrored to the end.
    Row(
        horizontalArrangement = if (isRightToLeft)
            Arrangement.Center
        else
            Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = BPColor.Backgrounds.tertiary)
            .fillMaxWidth()
            .padding(BPSize.containerPadding)
    ) {

        // The icon reuses the header string as its content description, so screen readers announce
        // the header text twice in a row.
        Image(
            painter = painterResource(R.drawable.ic_free_member_banner),
            contentDescription = stringResource(R.string.free_member_banner_header),
            modifier = Modifier
                .size(BPSize.iconSize)
                .background(color = BPColor.Accents.iconBackground, shape = CircleShape)
                .padding(BPSize.itemSpacing)
        )

        // The start padding keeps a fixed itemSpacing gap between the icon and the text,
        // independent of the row arrangement.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = BPSize.itemSpacing)
        ) {
            Text(
                text = stringResource(R.string.free_member_banner_header),
                style = BPFont.titleStyle.copy(
                    color = BPColor.Labels
                        .primary
                ),
                modifier = Modifier
                    .wrapContentWidth()
            )

            // The subtitle takes the title label color and sits textSpacing below the header.
            Text(
                text = stringResource(R.string.freemember_banner_sub_header),
                style = BPFont.bodyStyle.copy(
                    color = BPColor.Labels.title
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = BPSize.textSpacing)
            )
        }
    }
}
