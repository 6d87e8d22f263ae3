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
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Used by feature plant lens for displaying a top match plant.
 *
 * @param model The detailed information of a plant. If the value is null, nothing will be displayed.
 * @param showButton If the action button will be displayed.
 */
@Composable
fun PlantTopMatchComposable(model: PlantUIModel?, showButton: Boolean = false) {
    // A null model composes nothing, not even the outer box, so no space is reserved for it.
    if (model != null) {
        // Padding after size keeps the outer size fixed and insets the image evenly on all sides;
        // this differs from the diagnosis view, which has no bottom padding.
        Box(
            modifier = Modifier
                .size(size = BPSize.topMatchImageSize)
                .padding(BPSize.spacingLarge),
            contentAlignment = Alignment.TopCenter
        ) {

            // Drawn first so the overlay card, added later in the same box, is layered above the
            // image.
            CoilImage(
                modifier = Modifier.fillMaxSize(),
                url = model.imageUrl,
                contentScale = ContentScale.Inside
            )

            // Overlay card
            Box(
                modifier = Modifier
                    .background(color = BPColor.Accents.overlayBackground)
                    .size(BPSize.topMatchOverlaySize)
                    .align(alignment = Alignment.BottomEnd),
                contentAlignment = Alignment.CenterEnd
            ) {

                // Title is the localized name and the subtitle is the scientific name, each
                // wrapped without added styling; colors come only from the card styles.
                val plantTitle = buildAnnotatedString { append(model.localizedName) }
                val plantDescription = buildAnnotatedString { append(model.plantScientificName) }

                // Unlike the diagnosis view, the button is hidden by default; takeIf gives null
                // unless showButton is true.
                CardComposable(
                    CardUIModel(
                        title = plantTitle,
                        subtitle = plantDescription,
                        titleStyle = BPFont.titleFont.copy(color = BPColor.Labels.primary),
                        subtitleStyle = BPFont.bodyFont.copy(color = BPColor.Labels.secondary),
                        button = ButtonUIModel(
                            title = stringResource(id = R.string.plant_lens_small_icon_button_accent_primary_title),
                            titleStyle = BPFont.bodyFont.copy(color = BPColor.Constant.buttonLabel),
                            bgColor = BPColor.Accents.buttonBackground
                        ).takeIf { showButton }
                    )
                )
            }
        }
    }
}
