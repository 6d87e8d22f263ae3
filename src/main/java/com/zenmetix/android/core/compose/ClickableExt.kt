package com.zenmetix.android.core.compose

import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.ui.Modifier

/** Makes the element clickable, running [onClick] on a tap. */
fun Modifier.clickable(onClick: () -> Unit): Modifier = foundationClickable(onClick = onClick)
