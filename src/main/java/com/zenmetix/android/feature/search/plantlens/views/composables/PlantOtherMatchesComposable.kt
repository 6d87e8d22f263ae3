package com.zenmetix.android.feature.search.plantlens.views.composables

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenmetix.android.core.coil.Coil3ComposableView
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantOtherMatchUIModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable that displays other matches results.
 */
@Composable
fun PlantOtherMatchesComposable(
    list: List<PlantOtherMatchUIModel>?,
    onImageClick: (Int) -> Unit
) {
    // A null list renders nothing at all. An empty list still shows the title above an empty row.
    list?.let {
        val initialImageUrl = list.firstOrNull()?.imageUrl
        // Selection is tracked by image URL, not by index, and starts at the first match's URL.
        // The remember call has no key, so the value is kept when a new list arrives. It is null
        // when the list is empty.
        var selectedId by remember { mutableStateOf(initialImageUrl) }
        val listState: LazyListState = rememberLazyListState()
        // This scope is tied to the composition, so a scroll still running is cancelled when the
        // composable leaves the screen.
        val coroutineScope: CoroutineScope = rememberCoroutineScope()

        Column(
            Modifier.padding(BPSize.p),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.plant_other_matches),
                style = BPFont.g
            )
            LazyRow(
                Modifier.padding(start = 0.dp, top = BPSize.p, bottom = BPSize.p, end = 0.dp),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(BPSize.k)
            ) {
                // The callback receives the item's position in the list, so the caller must look
                // it up in the same list it passed in.
                itemsIndexed(list) { index: Int, listItem: PlantOtherMatchUIModel ->
                    OtherMatchListData(selectedId, listItem, onClick = {
                        onImageClick(index)
                    })
                }

                // Scrolls the row to the currently selected match.
                val index = list.indexOfFirst { it.imageUrl == selectedId }
                // indexOfFirst returns -1 when no item has the selected URL, for example when the
                // selection is null. In that case no scroll is started.
                if (index >= 0) {
                    coroutineScope.launch {
                        listState.animateScrollToItem(index)
                    }
                }
            }

        }
    }
}

/**
 * Composable that displays other matches data.
 */
@Composable
fun OtherMatchListData(
    selectedId: String?,
    listItem: PlantOtherMatchUIModel,
    onClick: () -> Unit
) {
    var selectedFlag = selectedId
    Column(
        Modifier
            .padding(BPSize.k)
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop together with the circle clip fills the whole circle without distorting the image.
        // The entire circle is the click target.
        Coil3ComposableView(
            Modifier.Companion
                .size(BPSize.o0)
                .align(Alignment.CenterHorizontally)
                .clip(CircleShape)
                .clickable {
                    selectedFlag =
                        if (selectedFlag == listItem.imageUrl) null else listItem.imageUrl
                    onClick()
                },
            imageUrl = listItem.imageUrl,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(BPSize.k))
        // A null name shows as empty text. The width is capped at the image size, so long names
        // wrap under the image for up to three lines and are then ellipsized.
        Text(
            listItem.otherPlantName.orEmpty(),
            modifier = Modifier
                .widthIn(max = BPSize.o0),
            fontSize = BPFont.j.fontSize,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}
