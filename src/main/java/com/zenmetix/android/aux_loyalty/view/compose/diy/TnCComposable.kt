/*
 * Shows a banner's terms in an alert dialog. Its OK button and an outside dismissal both call
 * onCloseListener.
 */
package com.zenmetix.android.aux_loyalty.view.compose.diy

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel

/** A banner's terms and conditions over the screen: their title and text, and the button that closes them. */
@Composable
fun TnCComposable(isPro: Boolean, model: TnCUIModel, onCloseListener: () -> Unit) {
    // A null title or text leaves that slot empty, so the dialog omits it. The dialog stays up for
    // as long as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onCloseListener,
        confirmButton = { TextButton(onClick = onCloseListener) { Text(stringResource(R.string.ok)) } },
        title = model.title?.let { title -> @Composable { Text(title) } },
        text = model.text?.let { text -> @Composable { Text(text) } },
    )
}
