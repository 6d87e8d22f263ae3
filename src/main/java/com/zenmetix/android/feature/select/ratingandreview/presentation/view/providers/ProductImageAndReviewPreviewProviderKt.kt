@file:JvmName("ProductImageAndReviewPreviewProviderKt")

package com.zenmetix.android.feature.select.ratingandreview.presentation.view.providers

import com.zenmetix.android.feature.select.ratingandreview.presentation.uimodel.FiltersUIModel
import com.zenmetix.android.feature.select.ratingandreview.presentation.uimodel.RowsData

/**
 * Builds the sort options in display order, with "helpfulness" as the one row preselected; the
 * name values are the sort keys, the titles are only labels.
 */
fun defaultFilters(): FiltersUIModel {
    val rowsData = mutableListOf<RowsData>()
    rowsData.add(
        RowsData(
            title = "Most Relevant",
            isSelected = false,
            name = "relevancy"
        )
    )
    // Only selected row, so "Most Helpful" is the sort applied before the user picks one.
    rowsData.add(
        RowsData(
            title = "Most Helpful",
            isSelected = true,
            name = "helpfulness"
        )
    )
    rowsData.add(
        RowsData(
            title = "Newest Reviews First",
            isSelected = false,
            name = "newestFirst"
        )
    )
    rowsData.add(
        RowsData(
            title = "Oldest Reviews First",
            isSelected = false,
            name = "oldestFirst"
        )
    )
    rowsData.add(
        RowsData(
            title = "Ratings High to Low",
            isSelected = false,
            name = "highestToLowest"
        )
    )
    rowsData.add(
        RowsData(
            title = "Ratings Low to High",
            isSelected = false,
            name = "lowestToHighest"
        )
    )
    return FiltersUIModel(rowsData = rowsData)
}
