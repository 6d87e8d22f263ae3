package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

@Composable
internal fun FormListLayout(
    formModels: List<ChatFormModel>,
    enabled : Boolean,
    onSubmit: (FormResponseModel) -> Unit){

    // An empty list draws nothing; exactly one form is shown directly without tabs.
    if (formModels.size > 0) {
        if (formModels.size == 1) {
            val formModel = formModels[0]
            FormListLayout(
                formModel,
                enabled,
                onSubmit
            )
        } else {
            TabScreen(formModels, enabled, onSubmit)
        }
    } else {
        // No menu items available
    }
}
