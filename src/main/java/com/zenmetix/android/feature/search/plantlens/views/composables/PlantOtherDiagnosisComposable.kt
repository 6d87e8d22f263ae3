package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape

import com.zenmetix.android.R
import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun PlantOtherDiagnosisComposable(
    otherDiagnosisList: List<PlantDiagnosisResultModel>,
    onItemClick: (index: Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            start = BPSize.medium,
            top = BPSize.medium,
            end = BPSize.medium
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.plantlens_other_possible_diagnoses),
            modifier = Modifier.padding(bottom = BPSize.small),
            style = BPFont.heading
        )
        // Each row reports its position in this list rather than the model. A handler must index
        // the same list, in the same order, that was passed here.
        otherDiagnosisList.forEachIndexed { index, result ->
            OtherDiagnosisItem(index, result, onItemClick = onItemClick)
        }
    }
}

@Composable
fun OtherDiagnosisItem(
    index: Int, model: PlantDiagnosisResultModel?,
    onItemClick: (index: Int) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(vertical = BPSize.xSmall)
            .clickable {
                onItemClick(index)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder serves while loading, on a failed load and when imageUrl is null,
        // so a broken image looks like a missing one.
        Coil3Composable(
            imageUrl = model?.imageUrl,
            placeHolder = painterResource(id = R.drawable.ic_plant_placeholder),
            errorDrawable = painterResource(id = R.drawable.ic_plant_placeholder),
            modifier = Modifier
                .padding(
                    end = BPSize.medium
                )
                .size(size = BPSize.xxLarge)
                .clip(shape = CircleShape),
            contentScale = ContentScale.FillBounds
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model?.diagnosisTitle ?: "",
                modifier = Modifier.padding(bottom = BPSize.xSmall),
                style = BPFont.subtitle
            )
            // The tag is dropped entirely when there is no probability, not shown empty. The value
            // is printed as-is with the suffix appended, so a probability of 72 followed by a
            // suffix of "%" reads "72%".
            model?.diagnosisProbability?.let {
                PlantTagComposable(
                    text = "$it${stringResource(id = R.string.plantlens_generic_probability)}",
                    color = Color.White
                )
            }
        }
        // The filled spacer takes the leftover width, pinning the chevron to the row's end
        // whatever the title length.
        Spacer(
            modifier = Modifier
                .weight(1f, true)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(BPSize.large),
            contentScale = ContentScale.FillBounds
        )
    }
}
