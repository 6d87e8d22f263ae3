package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.payload.response.SurveyFormInput
import kotlin.jvm.internal.Lambda

/**
 * Toggle handler for a yes/no survey input; the first option means checked and the last option
 * means unchecked.
 */
internal class SurveyCheckedChangeLambda(
    private val input: SurveyFormInput,
    private val enabledState: MutableState<Boolean>,
    private val lastCheckedState: MutableState<Boolean>,
    private val checkedState: MutableState<Boolean>,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // A changed answer drops everything collected for the previous one
        if (isChecked != lastCheckedState.value) {
            surveyResponses.clear()
            selectedComponents.clear()
            componentValues.clear()
            lastCheckedState.value = isChecked
        }
        val setValue: String
        if (isChecked) {
            // Throws if options is empty or the chosen option is not a String.
            setValue = input.options.first() as String
        } else {
            setValue = input.options.last() as String
        }
        // A null input id is stored under the empty-string key.
        surveyResponses.put(input.id ?: "", setValue)
        logSurveyStart(setValue, enabledState)
        checkedState.value = isChecked
    }
}
