package com.zenmetix.android.aux_search.models.response

/** A page of a product search: its products and how many match in all. */
data class SearchResult(val items: List<SearchProduct>? = null, val totalItemCount: Int? = null) {

    /** One product of the results, with its aisle and bay in the user's store. */
    data class SearchProduct(
        val itemNumber: String = "",
        val brand: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val price: String? = null,
        val wasPrice: String? = null,
        val aisle: String? = null,
        val bay: String? = null,
        val productUrl: String? = null
    )
}
