package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.action.AdaptiveCardAction
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.response.SurveyFormInput
import com.zenmetix.liftoff.chatbot.util.StringUtils

/**
 * Handles taps on survey option cards, logs the selection and keeps the shared selection maps in
 * sync.
 */
class SurveyActionHandler(
    private val enabledState: MutableState<Boolean>,
    private val input: SurveyFormInput,
) : ActionHandler {
    override fun handleAction(
        action: Action,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        val otherAction: String?
        otherAction = action.type
        // Only AdaptiveCard actions are handled; onSuccess and onFailure are never called here.
        if (otherAction == "AdaptiveCard") {
            val adaptiveCardAction: AdaptiveCardAction?
            adaptiveCardAction = action as? AdaptiveCardAction
            if (adaptiveCardAction != null) {
                val selectedOption = adaptiveCardAction.viewComponent
                if (selectedOption != null) {
                    val optionValue = selectedOption.value
                    // A null option value is passed to logSurveyStart as an empty string.
                    logSurveyStart(optionValue ?: "", enabledState)
                    // A null input id falls back to the empty string, so all id-less inputs share
                    // one map key.
                    var inputKey = ""
                    val inputId = input.id
                    if (inputId != null) {
                        inputKey = inputId
                    }
                    val eventName: String
                    // The event name takes the normalized input id and option value in that order,
                    // with a fixed "na" segment between them.
                    eventName = "luca:quick_survey:%s:na:%s".format(
                        StringUtils.normalizeLocaleName(inputKey),
                        StringUtils.normalizeLocaleName(optionValue),
                    )
                    val chatSurveySelect: ChatEvent.ChatSurveySelect
                    chatSurveySelect = ChatEvent.ChatSurveySelect(eventName)
                    ChatEventHelper.publishChatEvent(chatSurveySelect)
                    // Single choice replaces the previous card; other inputs toggle the card in a set
                    if (input.type == "select") {
                        val selectedId: String?
                        selectedId = input.id
                        if (selectedId != null) {
                            // The previously chosen card is deselected and its style and content
                            // are refreshed before the new one is marked.
                            val previous = selectedComponents.get(selectedId)
                            if (previous != null) {
                                previous.isSelected = false
                                previous.styleLiveData.setValue(previous.currentStyle())
                                previous.contentLiveData.setValue(previous.currentContent())
                            }
                        }
                        selectedOption.markSelected()
                        // Only one card is kept per input, so a later tap replaces the earlier
                        // entry.
                        selectedComponents.put(inputKey, selectedOption)
                    } else {
                        val isSelected = selectedOption.isSelected
                        val equal: Boolean
                        // isSelected is nullable; when it is null, neither branch runs and the
                        // visual state is left as it is.
                        equal = isSelected == true
                        val contentLiveData = selectedOption.contentLiveData
                        val styleLiveData = selectedOption.styleLiveData
                        if (equal) {
                            selectedOption.isSelected = false
                            styleLiveData.setValue(selectedOption.currentStyle())
                            contentLiveData.setValue(selectedOption.currentContent())
                        } else if (isSelected == false) {
                            selectedOption.isSelected = true
                            styleLiveData.setValue(selectedOption.currentStyle())
                            contentLiveData.setValue(selectedOption.currentContent())
                        }
                        // The set keeps every card picked for this input; tapping a card already
                        // in it removes it.
                        val selectedSet = componentValues.get(inputKey)
                        if (selectedSet != null) {
                            if (selectedSet.contains(selectedOption)) {
                                selectedSet.remove(selectedOption)
                                if (selectedSet.isEmpty()) {
                                    // An emptied set is removed rather than kept, so resetIfEmpty
                                    // sees that no answer is left.
                                    componentValues.remove(inputKey)
                                    resetIfEmpty(enabledState)
                                }
                            } else {
                                selectedSet.add(selectedOption)
                            }
                        } else {
                            // The first pick for an input creates its set.
                            componentValues.put(inputKey, mutableSetOf(selectedOption))
                        }
                    }
                }
            }
        }
    }
}
