package com.zenmetix.android.aux_search.models.response

/** A department of the search results, offered as a filter chip (its name is the chip's label). */
data class DepartmentInfo(val name: String?)
