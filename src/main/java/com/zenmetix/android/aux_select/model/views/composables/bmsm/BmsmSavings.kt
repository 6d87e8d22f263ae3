package com.zenmetix.android.aux_select.model.views.composables.bmsm

import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.android.aux_select.model.presentation.uimodel.SavingsUIModel

/** The buy-more-save-more message: "Buy 4, Save $20". */
fun buildSavingsMessage(model: SavingsUIModel): AnnotatedString = AnnotatedString("Buy ${model.quantity}, Save $${model.savings}")
