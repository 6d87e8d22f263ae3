package com.zenmetix.liftoff.chatui.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.liftoff.chatui.R
import com.zenmetix.liftoff.chatui.compose.DefaultCUIErrorSnackBar

/**
 * CUIErrorSnackBar data class to create an errorSnackBar or customize the content.
 *
 * @param errorTitle set a title string for snackbar error message.
 *
 * @param errorMessage set string for snackbar error message.
 *
 * @param content hook to customize the snackbar content by passing Composable to [content].
 *
 */
data class CUIErrorSnackBarModel(
    val errorTitle: String? = null,
    val errorMessage: String? = null,
    val content: @Composable () -> Unit = {
        // Falls back to the default texts when no title or message is given.
        val title = errorTitle ?: stringResource(R.string.sdk_unknown_error_title)
        val message = errorMessage ?: stringResource(R.string.sdk_unknown_error_message)
        DefaultCUIErrorSnackBar(errorTitle = title, errorMessage = message)
    }
)
