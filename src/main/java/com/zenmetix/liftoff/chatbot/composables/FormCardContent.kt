package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlueAlt

/**
 * Renders one chat form card: a submitted marker once the flag is set, otherwise tabs for several
 * directives or a single list layout.
 */
class FormCardContent(
    private val form: ChatFormListModel,
    private val isLast: Boolean,
    private val submittedFlag: MutableState<Boolean>,
    private val onSubmit: (FormResponseModel) -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (submittedFlag.value) {
            FormSubmittedRow(text = "Form Submitted", color = colorPrimaryBlueAlt)
        } else {
            val formDirectives = form.formDirectives
            // More than one directive gets tabs; exactly one uses first(), which throws on an
            // empty list.
            if (formDirectives.size > 1) {
                TabScreen(formDirectives, isLast,
                          { model ->
                              if (model.value == "Get Code") {
                                  submittedFlag.value = true
                              }
                              onSubmit(model)
                          })
            } else {
                FormListLayout(formDirectives.first(), isLast,
                               { model ->
                                   onSubmit(model)
                               },
                )
            }
        }
    }
}
