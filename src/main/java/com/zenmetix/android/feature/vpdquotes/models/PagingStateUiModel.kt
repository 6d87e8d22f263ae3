package com.zenmetix.android.feature.vpdquotes.models

import com.zenmetix.android.core.presentation.genericerrorpage.uimodel.PageErrorUIModel

/**
 * errorUIModel defaults to null, so a loading or idle state needs only the flag.
 */
data class PagingStateUiModel(
    val shouldShowLoading: Boolean,
    val errorUIModel: PageErrorUIModel? = null
)
