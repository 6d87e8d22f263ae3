/*
 * Shows a growing-zone banner as two section texts: the zone in bold body type first, then its
 * message in caption type.
 */
package com.zenmetix.android.feature.select.presentation.views.customviews.composables.growingZone

import androidx.compose.runtime.Composable
import com.zenmetix.android.feature.select.presentation.uimodel.growingzone.GrowingZoneBannerUIModel
import com.zenmetix.android.feature.select.presentation.views.customviews.composables.SectionText
import com.zenmetix.blueprint.compose.fundamental.BPFont

@Composable
fun GrowingZoneBannerComposable(growingZoneBannerUIModel: GrowingZoneBannerUIModel) {
    SectionText(growingZoneBannerUIModel.zone, BPFont.bodyBold)
    SectionText(growingZoneBannerUIModel.message, BPFont.caption)
}
