package com.zenmetix.android.feature.account.ui.mlhome.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.R
import com.zenmetix.android.feature.account.ui.mlhome.common.model.HeaderButton
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.assets.DashboardUiEvent
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.composables.DashboardHeaderComposable
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Error card for a failed load. The title and subTitle parameters are string resource ids. The
 * action callback goes to the header button, while the outlined button always sends LoadDashboard
 * through onEvent.
 */
@Composable
fun FailedToLoadComposable(
    title: Int,
    subTitle: Int,
    action: () -> Unit,
    onEvent: (DashboardUiEvent) -> Unit
) {
    // Padding is applied before clip and background, so the rounded card sits inset from the
    // screen edges rather than filling them.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = BPSize.screenPadding, vertical = BPSize.contentSpacing)
            .clip(RoundedCornerShape(BPSize.cornerRadius))
            .fillMaxWidth(1f)
            .background(BPColor.Constant.cardBackground)
    ) {
        // The header renders the title with a single action button, whose content description is
        // passed as a raw resource id.
        DashboardHeaderComposable(
            headerText = title,
            headerButtonData =
            HeaderButton(
                action = action, padding = BPSize.headerButtonPadding, size = BPSize.headerButtonSize,
                contentDescription = 2132023947
            ),
        )
        Divider(
            thickness = BPSize.dividerThickness,
            modifier = Modifier
                .background(color = BPColor.Backgrounds.divider)
        )
        // The spacer uses the icon size as its height, so the gap above the cloud icon matches the
        // icon's own size.
        Spacer(modifier = Modifier.height(BPSize.iconSize))
        Image(
            painter = painterResource(id = R.drawable.icloud),
            contentDescription = stringResource(id = R.string.ml_failed_to_save_description),
            modifier = Modifier.size(size = BPSize.iconSize),
            colorFilter = ColorFilter.tint(BPColor.Labels.secondary)
        )
        Spacer(modifier = Modifier.height(BPSize.contentSpacing))
        // The subtitle fills the width with side padding, so centered text wraps inside the card
        // instead of running to its edges.
        Text(
            text = stringResource(id = subTitle),
            style = BPFont.titleStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = BPSize.contentSpacing)
        )
        Spacer(modifier = Modifier.height(BPSize.contentSpacing))
        Text(
            text = stringResource(id = R.string.ml_go_back_to_create_list_description),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = BPSize.contentSpacing),
            color = BPColor.Labels.secondary,
            style = BPFont.bodyStyle
        )
        Spacer(modifier = Modifier.height(BPSize.contentSpacing))
        // This button does not use the action callback. It always requests a dashboard reload,
        // whatever the title or subtitle.
        BPButton(
            buttonContent =
            ButtonContentUiModel(secondaryText = stringResource(R.string.ml_create_a_new_list)),
            type = ButtonType.OUTLINED,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = BPSize.screenPadding),
            onClick = { onEvent.invoke(DashboardUiEvent.LoadDashboard) }
        )
        Spacer(modifier = Modifier.height(BPSize.contentSpacing))
    }
}
