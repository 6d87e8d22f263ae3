package com.zenmetix.android.feature.instore.presentation.model

import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.ActionHandler

/** The recommended products as a component hub component, with the handler of its actions. */
data class RecommendedProductsModel(val component: Component, val props: ActionHandler)
