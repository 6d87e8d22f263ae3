package com.zenmetix.android.aux_loyalty.data.uimodel

/** The loyalty points an order or product earns, with its label. */
data class PointsViewUIModel(val points: Int, val label: String)
