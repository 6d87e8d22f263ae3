package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

/**
 * Builds the click handler for forms without inputs: it sends the button's url and label with the
 * responses map as-is, without disabling the button.
 */
internal fun formButtonAction(
    onSubmit: (FormResponseModel) -> Unit,
    responses: SnapshotStateMap<String, String>,
    buttonModel: ChatFormButtonModel
): (Pair<String, String>) -> Unit = fun(pair: Pair<String, String>) {
    var formResponseType = "CLICKABLE_TEXT_HYPERLINK_ACK";
    if (buttonModel.id == "ok_button") {
        formResponseType = "FORM_DATA";
    } else if (buttonModel.id == "send_transcript_button") {
        formResponseType = "SEND_TRANSCRIPT";
    }

    FormResponseModel(
        data = responses,
        command = pair.second,
        value = pair.first,
        requestType =  formResponseType).let {
        onSubmit(it)
    }
}
