package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProjectPlanningSectionUIModel
import com.zenmetix.android.feature.select.R
import com.zenmetix.blueprint.compose.component.iconButton.BPIconButton
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.ProductDetailSeparatorComposable
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun ProjectPlanningSectionComposable(
    modifier: Modifier = Modifier,
    sections: List<ProjectPlanningSectionUIModel>,
) {
    // An empty list renders nothing at all, not even the separator, so the section leaves no gap
    // or divider on screen.
    if (sections.isNotEmpty()) {
        // The separator sits outside the column, so the column's vertical padding does not apply
        // to it.
        ProductDetailSeparatorComposable()
        Column(
            modifier = modifier
                .padding(vertical = BPSize.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows appear in list order, and each gets a divider through its row params.
            sections.forEach { section ->
                ProjectPlanningSectionRow(section)
            }
        }
    }
}

@Composable
fun ProjectPlanningSectionRow(section: ProjectPlanningSectionUIModel) {
    // The click target is read from the row's own model, so a section without a handler ignores
    // taps; the row still draws its trailing action icon.
    val onSectionClick = {
        section.onClick?.invoke(section.id)
    }
    // The row and its trailing icon share this one handler, so tapping either reports the same
    // section id.
    BPTableRowView(
        modifier = Modifier.padding(horizontal = BPSize.padding),
        label = BPTableRowLabel(
            primaryText = section.spannableTitle?.toString() ?: section.title ?: "",
            primaryTextStyle = BPFont.primaryStyle,
            primaryTextColor = BPColor.Labels.primary,
            secondaryTextStyle = BPFont.secondaryStyle,
            secondaryTextColor = BPColor.Labels.secondary,
        ),
        leftContent = section.iconRes?.let { iconRes ->
            LeftContent({
                // The icon is decorative and has no content description; a row without an icon
                // resource gets no left content.
                Icon(
                    painterResource(id = iconRes),
                    null,
                    modifier = Modifier.size(BPSize.iconSize),
                    tint = BPColor.Accents.primary,
                )
            })
        },
        rightContent = RightContent(
            content = {
                // Trailing action icon drawable resource
                BPIconButton({ onSectionClick() }, R.drawable.ic_blueprint_right_arrow_wide, contentDescription = null)
            },
        ),
        params = BPTableRowParams(
            enabled = section.enabled,
            showDivider = true,
        ),
        onClick = { onSectionClick() },
    )
}
