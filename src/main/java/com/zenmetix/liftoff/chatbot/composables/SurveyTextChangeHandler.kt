package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

// Accepts input up to limit + offset characters and stores it as the survey answer for the key
internal class SurveyTextChangeHandler(
    val state: MutableState<Boolean>,
    val limit: Int,
    val offset: Int,
    val key: String,
    val lock: Any,
    val text: MutableState<String>,
    val submitted: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        logSurveyStart(text.value, state)
        // Input longer than limit + offset is dropped, leaving text unchanged; for example with
        // limit 200 and offset 10, 211 characters are ignored.
        if (value.length <= limit + offset) {
            text.value = value
            val surveyAnswer = mutableMapOf<String, String>()
            // Emptying the field removes the answer for this key instead of storing an empty
            // feedback string.
            if (value.isNotEmpty()) {
                surveyAnswer["feedback"] = text.value
                selectedOptions[key] = surveyAnswer
                // submitted is written under lock, which other writers of shared flags also use.
                synchronized(lock) {
                    submitted.value = true
                }
            } else {
                selectedOptions.remove(key)
                resetIfEmpty(state)
            }
        }
    }
}
