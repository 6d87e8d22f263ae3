package com.zenmetix.liftoff.chatbot.composables

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * Update callback that does nothing.
 */
internal object SurveyComponentsViewClickIgnore : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // The inflated view needs no further updates
    }
}
