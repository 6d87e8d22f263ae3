/*
 * Draws the email-cart form from an EmailCartActions holder and reports edits and send taps as
 * EmailCartAction events. The form never changes the holder itself, so a typed character shows
 * only after the handler writes it to email. Because the fields are Compose state, the view
 * model's writes to them redraw the form.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.ui.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.feature.ecc_cart_checkout.R

/** The email-cart form's state: the address typed, the message of its last check or send, and whether a send is under way. */
class EmailCartActions {
    var email by mutableStateOf("")
    /**
     * A string resource id. Null means no message; any other value also puts the field into its
     * error style.
     */
    var errorRes by mutableStateOf<Int?>(null)
    var sending by mutableStateOf(false)
}

/** What the email-cart form asks of its view model. */
sealed class EmailCartAction {
    data class OnEmailChange(val email: String) : EmailCartAction()
    /**
     * An object, because a send carries no data; the view model reads the address from the holder.
     */
    object OnSendClick : EmailCartAction()
}

/** The email-cart form: the email address, its message and the send button. */
@Composable
fun EmailCartComposable(actions: EmailCartActions, onAction: (EmailCartAction) -> Unit) {
    Column {
        OutlinedTextField(
            value = actions.email,
            onValueChange = { onAction(EmailCartAction.OnEmailChange(it)) },
            label = { Text(stringResource(R.string.email_cart_address)) },
            isError = actions.errorRes != null,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        actions.errorRes?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        Button(onClick = { onAction(EmailCartAction.OnSendClick) }, enabled = !actions.sending) {
            Text(stringResource(R.string.email_cart_send))
        }
    }
}
