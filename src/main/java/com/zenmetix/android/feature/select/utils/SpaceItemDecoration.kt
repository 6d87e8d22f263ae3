/*
 * Adds a fixed gap between list items through item offsets, below each item or to its right, never
 * after the last item.
 */
package com.zenmetix.android.feature.select.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels between the items of a list: below each item of a vertical list, else after it. */
class SpaceItemDecoration(private val space: Int, context: Context, private val vertical: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item gets no gap, so the list does not end in empty space; with three items,
        // only positions 0 and 1 get one.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) return
        if (vertical) outRect.bottom = space else outRect.right = space
    }
}
