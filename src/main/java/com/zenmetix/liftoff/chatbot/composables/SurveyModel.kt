package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.response.SurveyFormInput

/**
 * Holds what a survey needs to render: its texts, form inputs, type and an optional button model,
 * which may be null when no button is given.
 */
data class SurveyModel(
    /**
     * The title of the survey
     * */
    val surveyTitle: String,

    /**
     * The label of the survey
     * */
    val surveyLabel: String,

    /**
     * The sub label of the survey
     * */
    val surveySubLabel: String,

    /**
     * The form inputs of the survey
     * */
    val surveyFormInput: List<SurveyFormInput>,

    /**
     * The type of the survey
     * */
    val surveyType: String,

    /**
     * The button model of the survey
     * */
    val buttonModel: ChatFormButtonModel?
)
