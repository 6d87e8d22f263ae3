package com.zenmetix.android.aux_loyalty.data.uimodel

import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState

/**
 * Groups layout, expansion state, title and the show/hide actions for one sheet.
 */
data class BottomSheetDialogUIModel(
    val isTabletScreen: Boolean,
    val bottomSheetExpansion: BottomSheetState,
    val sheetTitle: AnnotatedString,
    val bottomSheetDialogActionUIModel: BottomSheetDialogActionUIModel
)
