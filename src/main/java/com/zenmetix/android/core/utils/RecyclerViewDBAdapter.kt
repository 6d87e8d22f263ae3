/*
 * Copies whatever list it is given and binds each entry to a padded TextView built in code. Row
 * entries supply their own text and tap; any other entry shows its toString() and ignores taps.
 * setItems pairs the list swap with a full redraw.
 */
package com.zenmetix.android.core.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows show their items: an item that is a Row gives its text and its tap, any other its own text. */
class RecyclerViewDBAdapter : RecyclerView.Adapter<RecyclerViewDBAdapter.Holder>() {

    /** A row's text and what a tap on it does. */
    interface Row {
        val text: CharSequence
        fun onTap(view: View) {}
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<Any>()

    /**
     * Replaces the contents in place without notifying the adapter, so on its own the rows on
     * screen go stale until a notify call; setItems makes that call.
     */
    fun assignItemsList(list: List<Any>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = (item as? Row)?.text ?: item.toString()
        // A listener is set for every row, even a non-Row one, so a recycled row never keeps the
        // tap of the item it showed before.
        holder.view.setOnClickListener { (item as? Row)?.onTap(it) }
    }

    companion object {
        /** Shows the items in the adapter's list. */
        @JvmStatic
        fun setItems(adapter: RecyclerViewDBAdapter, items: List<Any>) {
            adapter.assignItemsList(items)
            adapter.notifyDataSetChanged()
        }
    }
}
