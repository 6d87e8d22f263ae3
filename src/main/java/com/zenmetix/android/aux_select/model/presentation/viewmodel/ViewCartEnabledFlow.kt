package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each incoming pair to a Boolean through ViewCartEnabledCollector, so every upstream value
 * yields exactly one emission.
 */
fun Flow<Pair<List<ProductDetailAdditionalServiceUIModel>, AdditionalServiceItemUIModel>>.viewCartEnabledFlow() =
    object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            this@viewCartEnabledFlow.collect(ViewCartEnabledCollector(collector))
        }
    }
