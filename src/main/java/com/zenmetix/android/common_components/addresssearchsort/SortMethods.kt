package com.zenmetix.android.common_components.addresssearchsort

/**
 * The orders a list of saved addresses or cards can be sorted in.
 */
enum class SortMethods {
    /** Most recently added first. */
    REC_ADD
}
