package com.zenmetix.liftoff.chatbot.composables

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

// A combined email/phone entry is stored as either "email" or "phone" (with a +1 prefix) before submitting
internal fun submitFormAction(
    responses: SnapshotStateMap<String, String>,
    onSubmit: (FormResponseModel) -> Unit,
    buttonModel: ChatFormButtonModel,
    submitEnabled: MutableState<Boolean>
): (Pair<String, String>) -> Unit = fun(pair: Pair<String, String>) {
    // Disabled first so a second tap during recomposition cannot submit twice.
    submitEnabled.value = false
    if(responses.containsKey("email_phone")){
        // The combined key is removed so only "email" or "phone" is sent, never both forms of the
        // same value.
        val emailOrPhone = responses.remove("email_phone").toString()
        if (Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches()) {
            responses["email"] = emailOrPhone
        } else {
            // Anything not matching the email pattern is treated as a phone number; e.g.
            // "5551234567" becomes "+15551234567".
            responses["phone"] =  "+1" + emailOrPhone
        }
    }
    // Default type for buttons other than the two known ids.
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
