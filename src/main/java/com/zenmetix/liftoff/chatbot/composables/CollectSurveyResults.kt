package com.zenmetix.liftoff.chatbot.composables

import java.util.ArrayList

/**
 * Gathers text inputs and component selections into selectedOptions and passes that map to the
 * callback.
 */
internal suspend fun collectSurveyResults(callback: (Map<String, Any>) -> Unit) {
    textInputs.forEach { entry ->
        selectedOptions[entry.key] = entry.value.toString()
    }
    // Each component maps to a list of its cards' input values, with null values stored as empty
    // strings.
    componentValues.forEach { entry ->
        selectedOptions[entry.key] = ArrayList<String>().apply {
            (entry.value as? Collection<*>).orEmpty().forEach { card ->
                add(card.toString())
            }
        }
    }
    callback(selectedOptions.mapKeys { it.key.toString() })
}
