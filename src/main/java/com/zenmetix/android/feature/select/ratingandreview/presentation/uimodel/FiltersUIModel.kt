/*
 * Plain data: each row pairs a shown title with a selection flag and a name.
 */
package com.zenmetix.android.feature.select.ratingandreview.presentation.uimodel

/** The review list's sort options, one row each; the selected row's name is the sort key sent. */
data class FiltersUIModel(val rowsData: List<RowsData>)

data class RowsData(val title: String, val isSelected: Boolean, val name: String)
