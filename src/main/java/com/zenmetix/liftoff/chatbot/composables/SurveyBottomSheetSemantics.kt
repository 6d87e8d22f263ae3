package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

/**
 * Applies one fixed semantics property to the survey bottom sheet's node.
 */
object SurveyBottomSheetSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.a()
    }
}
