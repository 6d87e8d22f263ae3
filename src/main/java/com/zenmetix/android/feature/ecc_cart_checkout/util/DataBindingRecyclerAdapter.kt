package com.zenmetix.android.feature.ecc_cart_checkout.util

/**
 * Layout ids come from the list passed here, while binding uses the adapter's items, so both must
 * stay index-aligned.
 */
fun adapterCreator(list: List<ViewItem>): DataBindingRecyclerAdapter {
    return DataBindingRecyclerAdapter(list) {
        BindingAdapterConfig(
            bind = { holder, position, items ->
                val binding = holder.binding
                items[position].bind(binding, holder.itemView)
                binding.k()
            },
            getLayoutIdForPosition = { position -> list[position].layoutId }
        )
    }
}
