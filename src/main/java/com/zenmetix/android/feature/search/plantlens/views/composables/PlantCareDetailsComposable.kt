package com.zenmetix.android.feature.search.plantlens.views.composables

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantCareCategoryUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantUIModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.blueprint.compose.theme.BlueprintTheme
import kotlinx.coroutines.launch

@Composable
fun PlantCareDetailsComposable(model: PlantUIModel?) {
    // A null model or null category map renders nothing at all, not even the title.
    model?.plantCareCategories?.let { careData ->

        val categories = careData.keys.toList()
        // Not keyed on the model, so the selection survives recomposition even if new care data
        // arrives. It starts on the first category, or an empty string when the map has no keys.
        var selectedCategory by remember { mutableStateOf(categories.firstOrNull() ?: "") }

        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.padding(horizontal = BPSize.spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.detailed_plant_care), style = BPFont.titleStyle)

            LazyRow(
                modifier = Modifier.padding(top = BPSize.spacing, bottom = BPSize.spacing),
                horizontalArrangement = Arrangement.spacedBy(BPSize.chipSpacing),
                verticalAlignment = Alignment.CenterVertically,
                state = listState
            ) {
                // Chip order follows the map's key iteration order, which also sets the indices
                // used for scrolling.
                items(categories.size) { index ->
                    val category = categories[index]
                    SelectionChip(
                        label = category,
                        onClick = {
                            selectedCategory = category
                        },
                        selected = selectedCategory == category
                    )
                }

                // Keep the selected chip in view
                val selectedIndex = categories.indexOfFirst { it == selectedCategory }
                // indexOfFirst returns -1 when no category matches the selection, for example when
                // the map is empty, so no scroll is attempted then.
                if (selectedIndex >= 0) {
                    // This runs whenever the row's content block runs, not only on a tap, so the
                    // row returns to the selected chip each time.
                    coroutineScope.launch {
                        listState.scrollToItem(selectedIndex)
                    }
                }
            }

            // If the selected key has no entry, the details area is left empty.
            careData[selectedCategory]?.let {
                DetailedData(it)
            }

        }
    }
}

@Composable
fun DetailedData(chipData: List<PlantCareCategoryUIModel>) {
    Column {
        chipData.forEach {
            Row(
                modifier = Modifier
                    .padding(bottom = BPSize.spacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(BPSize.spacing)
            ) {
                // The icon is drawn only when a resource id is present. Its null content
                // description treats it as decorative.
                it.resourceId?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(BPSize.iconSize),
                        contentScale = ContentScale.Crop
                    )
                }
                Column {
                    // Title and subtitle are each optional, so a row may show only an icon.
                    it.title?.let {
                        Text(text = it, textAlign = TextAlign.Center)
                    }
                    it.subTitle?.let {
                        Text(text = it, textAlign = TextAlign.Center)
                    }
                }


            }
        }
    }

}

@Composable
fun SelectionChip(selected: Boolean = false, onClick: () -> Unit, label: String) {
    // Each chip applies the theme itself, so it keeps that styling wherever it is placed.
    BlueprintTheme {
        FilterChip(
            selected = selected,
            onClick = { onClick() },
            label = { Text(label) },
            modifier = Modifier
                .height(BPSize.chipHeight),
            leadingIcon = {
                if (selected) {
                    // The check mark appears only on the selected chip and is the only element
                    // with a spoken description.
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = stringResource(R.string.accessibility_content),
                        modifier = Modifier.size(FilterChipDefaults.IconSize)
                    )
                }
            }
        )
    }

}
