package com.zenmetix.android.aux_select.model.presentation.uimodel

import android.text.SpannableString

/** One project planning row: its title, icon and the tap that reports its id. */
data class ProjectPlanningSectionUIModel(
    val id: String,
    val title: String?,
    val spannableTitle: SpannableString? = null,
    val iconRes: Int? = null,
    val enabled: Boolean = true,
    val onClick: ((String) -> Unit)? = null,
)
