package com.zenmetix.liftoff.chatui.compose

import com.zenmetix.liftoff.chatui.R
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Placeholder shown while the message field is empty; the text is fixed English, not a string
 * resource.
 */
val textFieldPlaceholderLambda: @Composable () -> Unit = @Composable {
    Text("Type your message")
}

/**
 * Send icon with empty contentDescription, so no spoken label comes from the icon itself.
 */
val bottomBarIconLambda: @Composable () -> Unit = @Composable {
    Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_send_24), contentDescription = "")
}
