package com.zenmetix.android.feature.instore.presentation.view.composables.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues

import com.zenmetix.android.R
import com.zenmetix.android.aux_search.models.response.DepartmentInfo
import com.zenmetix.android.feature.instore.presentation.view.composables.common.CloseButton
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme

// Displays the promotional chips container with a title and close button
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PromotionalChipsComposable(
    departments: List<DepartmentInfo>?,
    title: String,
    onItemClicked: (DepartmentInfo?) -> Unit,
    onCloseClick: () -> Unit,
    selectedCategory: MutableState<DepartmentInfo?>,
) {
    // Tracks whether the content should show
    val showContent = remember { mutableStateOf(true) }
    // Tracks whether to display all departments
    val showAllState = remember { mutableStateOf(false) }

    // Main column layout with top-aligned content
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Row containing the title and close button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.headerTopPadding,
                    bottom = BPSize.headerBottomPadding, start = BPSize.headerHorizontalPadding, end = BPSize.headerHorizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title text displayed in the container
            Text(
                modifier = Modifier
                    .padding(bottom = BPSize.itemSpacing)
                    .weight(.8f, true),
                text = title,
                style = BPFont.title,
                color = BPColor.Labels.primary
            )

            // Close button for dismissing the container
            CloseButton(onClick = onCloseClick)
        }

        // Content container holding the chips
        if (showContent.value) {
            // showContent starts true and nothing here changes it, so the chips and divider always
            // render alongside the header.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Column layout for rendering the department chips
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(horizontal = BPSize.contentHorizontalPadding)
                ) {
                    // Flow row to display department chips
                    FlowRow(
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        // Determines number of items to show based on the expanded state
                        val itemsToShow = if (showAllState.value) {
                            // A null list counts as zero, so expanding with no departments renders
                            // nothing. Once expanded, the list never collapses again, because
                            // nothing in this file sets the flag back to false.
                            departments?.size ?: 0
                        } else {
                            // While collapsed, at most four chips are shown. take() returns the
                            // whole list when it has fewer items, so two departments show two
                            // chips.
                            4
                        }

                        // Take only the required number of items and render them
                        departments?.take(itemsToShow)?.forEach { option ->
                            BlueprintTheme {
                                // Selection is decided by equality with the shared state, so only
                                // chips equal to the stored department show as selected, and none
                                // do while the state holds null.
                                val isSelected = selectedCategory.value == option
                                FilterChipComposable(
                                    isSelected = isSelected,
                                    selectedCategory = selectedCategory,
                                    onItemClicked = onItemClicked,
                                    option = option
                                )
                                // The spacer sits after every chip, including the last, and adds
                                // horizontal gap between chips in the flow row.
                                Spacer(
                                    modifier = Modifier
                                        .width(BPSize.itemSpacing)
                                )
                            }
                        }
                    }

                    // Show "Show All" button if there are more than 4 departments and not all are shown yet
                    if (!showAllState.value && (departments?.size ?: 0) > 4) {
                        // The button appears only while collapsed and only when more than four
                        // departments would be hidden. With exactly four it never shows, since
                        // every item already fits.
                        ShowAllButton(showAllState)
                    }
                }
            }

            // Separator line at the bottom of the content
            Divider(
                color = BPColor.Separators.primary,
                modifier = Modifier.padding(vertical = BPSize.sectionSpacing)
            )
        }
    }
}
/**
 * Renders one department as a selectable chip. It shows a check icon only when selected, and no
 * label when the department name is null.
 */
@Composable
fun FilterChipComposable(
    isSelected: Boolean,
    selectedCategory: MutableState<DepartmentInfo?>,
    onItemClicked: (DepartmentInfo?) -> Unit,
    option: DepartmentInfo
) {
    // The fixed height plus bottom padding keep the chips in each wrapped row evenly spaced.
    FilterChip(
        modifier = Modifier
            .height(BPSize.chipHeight)
            .padding(start = BPSize.chipStartPadding, bottom = BPSize.sectionSpacing),
        selected = isSelected,
        onClick = {
            if (isSelected) {
                // Tapping the already-selected chip clears the selection and reports null, so a
                // second tap toggles the filter off. Both the shared state and the callback are
                // updated, so the caller can react without reading the state itself.
                selectedCategory.value = null
                onItemClicked(null)
            } else {
                selectedCategory.value = option
                onItemClicked(option)
            }
        },
        label = {
            option.name?.let { Text(it) }
        },
        leadingIcon = {
            if (isSelected) {
                // The icon is sized to the chip's standard icon size so the chip keeps its height
                // when selected.
                Icon(
                    imageVector = Icons.Filled.Done,
                    contentDescription = stringResource(id = R.string.done),
                    modifier = Modifier.size(FilterChipDefaults.IconSize)
                )
            }
        }
    )
}
// Composable function to display a "Show All" button
@Composable
fun ShowAllButton(expanded: MutableState<Boolean>) {
    // Sets the shared expanded flag to true. The parent then recomputes itemsToShow as the full
    // list size and hides this button.
    BPButton(
        modifier = Modifier
            .size(BPSize.buttonWidth, BPSize.buttonHeight)
            .padding(horizontal = BPSize.itemSpacing),
        type = ButtonType.ELEVATED,  // Elevated button style
        onClick = {
            // When clicked, update expanded state to true to show all departments
            expanded.value = true
        },
        elevation = ButtonDefaults.buttonElevation(defaultElevation = BPSize.sectionSpacing),
        contentPadding = PaddingValues(BPSize.buttonContentPadding),
        content = ButtonContentUiModel(
            text = stringResource(id = R.string.show_all),
        )
    )
}
