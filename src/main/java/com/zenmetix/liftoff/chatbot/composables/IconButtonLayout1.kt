package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.R

/**
 * A 28dp touch target holding a 16dp cancel icon; used as the clear button of form fields.
 */
@Composable
internal fun IconButtonLayout(onClick: () -> Unit){
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.size(28.dp, 28.dp)
    ) {
        Icon(
            modifier = Modifier.size(16.dp,16.dp),
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = stringResource(id = com.zenmetix.liftoff.chatui.R.string.image_delete_desc),
            tint = Color.Black
        )
    }
}
