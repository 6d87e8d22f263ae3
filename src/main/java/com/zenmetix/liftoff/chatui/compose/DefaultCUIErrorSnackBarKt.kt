package com.zenmetix.liftoff.chatui.compose

import com.zenmetix.liftoff.chatui.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Tint is fixed to white regardless of theme, so the snackbar background must contrast with white.
 */
val errorSnackBarIconLambda: @Composable () -> Unit = @Composable {
    val iconDrawable = ImageVector.vectorResource(id = R.drawable.ic_round_sync_problem_24)
    Icon(imageVector = iconDrawable, contentDescription = "", tint = Color.White)
}
