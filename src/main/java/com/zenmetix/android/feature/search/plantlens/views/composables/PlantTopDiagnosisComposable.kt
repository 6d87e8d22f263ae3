package com.zenmetix.android.feature.search.plantlens.views.composables

import com.zenmetix.android.feature.search.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString

import com.zenmetix.android.core.coil.CoilImage
import com.zenmetix.android.core.compose.banner.CardComposable
import com.zenmetix.android.core.compose.banner.models.ButtonUIModel
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows the diagnosis image with an overlay card giving the title and probability; the button
 * appears by default.
 */
@Composable
fun PlantTopDiagnosisComposable(plantDiagnosis: PlantDiagnosisResultModel, showButton: Boolean = true) {

    // Padding after size keeps the outer size fixed, so the image is inset on three sides with no
    // bottom padding.
    Box(
        modifier = Modifier
            .size(size = BPSize.diagnosisImageSize)
            .padding(start = BPSize.spacingLarge, top = BPSize.spacingLarge, end = BPSize.spacingLarge),
        contentAlignment = Alignment.TopCenter
    ) {

        // Fills the padded box and is drawn first, so the overlay card sits on top of it.
        CoilImage(
            modifier = Modifier.fillMaxSize(),
            url = plantDiagnosis.imageUrl,
            contentScale = ContentScale.Inside
        )

        // Overlay card
        Box(
            modifier = Modifier
                .background(color = BPColor.Accents.overlayBackground)
                .size(BPSize.diagnosisOverlaySize)
                .align(alignment = Alignment.BottomEnd),
            contentAlignment = Alignment.CenterEnd
        ) {

            val plantTitle = buildAnnotatedString { append(plantDiagnosis.diagnosisTitle) }
            val diagnosisDesc = buildAnnotatedString {
                // Probability and the resource string are joined directly, so the value comes
                // first and any separator must be inside the resource text.
                append("${plantDiagnosis.diagnosisProbability}" + stringResource(id = R.string.plant_lens_diagnosis_probability_format))
            }

            // When showButton is false, takeIf yields null for the button model.
            CardComposable(
                CardUIModel(
                    title = plantTitle,
                    subtitle = diagnosisDesc,
                    titleStyle = BPFont.titleFont,
                    subtitleStyle = BPFont.captionFont,
                    button = ButtonUIModel(
                        title = stringResource(id = R.string.plant_lens_diagnosis_button_title),
                        titleStyle = BPFont.buttonFont.copy(color = BPColor.Constant.buttonLabel),
                        bgColor = BPColor.Accents.buttonBackground
                    ).takeIf { showButton }
                )
            )
        }
    }
}
