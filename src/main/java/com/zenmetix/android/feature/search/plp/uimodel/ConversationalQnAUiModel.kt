package com.zenmetix.android.feature.search.plp.uimodel

import com.zenmetix.android.R
import com.zenmetix.android.aux_search.models.response.QnAResponse
import com.zenmetix.componenthub.ViewComponent

/**
 * Default layout can be overridden per instance; a null response is allowed here.
 */
data class ConversationalQnAUiModel(
    val qnAResponse: QnAResponse?,
    override val layout: Int = R.layout.llayout_conversational_qna_result
) : ViewComponent(layout)
