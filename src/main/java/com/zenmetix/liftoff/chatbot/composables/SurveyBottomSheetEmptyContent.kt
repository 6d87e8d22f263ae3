package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal data object SurveyBottomSheetEmptyContent {
    @Composable
    operator fun invoke() {
    }
}
