package com.zenmetix.android.feature.instore.presentation.view.composables.other

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Full-width prompt that opens the member ID view when tapped anywhere on the row.
 */
@Composable
fun ViewMemberIdPrompt(onClick: () -> Unit) {
    // Clip comes before clickable and background so the ripple and fill both stay inside the
    // rounded top corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    topStart = BPSize.cornerRadius,
                    topEnd = BPSize.cornerRadius
                )
            )
            .clickable { onClick() }
            .background(BPColor.Accents.background)
            .padding(BPSize.contentPadding),
        horizontalArrangement = Arrangement.Center
    ) {
        // Decorative icon with no content description; the label text beside it carries the
        // meaning for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.bp_i_icon_line_ui_membership),
            contentDescription = null,
            tint = BPColor.Constant.onAccent
        )
        // Fixed gap so the icon and label keep their spacing while the row centers them together.
        Spacer(modifier = Modifier.requiredWidth(BPSize.iconSpacing))
        Text(text = stringResource(id = R.string.in_store_view_member_id_label),
            color = BPColor.Constant.onAccent,
            fontSize = BPFont.promptLabel.fontSize,
            fontWeight = FontWeight.SemiBold)
    }
}
