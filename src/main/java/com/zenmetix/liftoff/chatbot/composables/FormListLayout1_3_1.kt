package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val formSubmittedRowModifier = Modifier
.wrapContentWidth(align = Alignment.End)
.fillMaxWidth(0.85f)

internal val formSubmitListModifier = Modifier
.wrapContentWidth(align = Alignment.End)
.fillMaxWidth(0.95f)

internal val inputEnable = { true }
