/*
 * Names the two ways a search term is read, each with its wire string.
 */
package com.zenmetix.android.aux_search.models

/** How a product search reads its term: an N-value (catalogue node) or a keyword. */
enum class SearchType(val value: String) {
    NVALUE("nvalue"),
    KEYWORD("keyword")
}
