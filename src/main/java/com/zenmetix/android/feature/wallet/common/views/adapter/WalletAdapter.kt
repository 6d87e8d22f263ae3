/*
 * Shows a list of wallet rows in a RecyclerView, using each row's layout id as its view type. A
 * layout with data binding gets the row as its item variable. Any other layout is treated as a
 * text row whose wording depends on the row's class.
 */
package com.zenmetix.android.feature.wallet.common.views.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletHeaderItem
import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletListItem
import com.zenmetix.android.feature.wallet.BR
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.offers.OfferListResponseHandler

/**
 * The rows of a wallet list, each shown with its layout ([WalletListItem.viewType]): a data-bound
 * row gets the row as its "item"; the header, empty and error rows are plain text rows.
 */
class WalletAdapter : RecyclerView.Adapter<WalletAdapter.ViewHolder>() {

    /**
     * Every assignment redraws all rows with no diffing, even when the same list is assigned
     * again.
     */
    var list: List<WalletListItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(view: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = list[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // DataBindingUtil.inflate gives null for a layout without data binding. The layout is then
        // inflated plainly, and the holder has no binding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return ViewHolder(binding?.root ?: inflater.inflate(viewType, parent, false), binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding?.let {
            // executePendingBindings applies the row now rather than on the next frame.
            it.setVariable(BR.item, item)
            it.executePendingBindings()
            return
        }
        // A plain layout without the wallet_item_text view stays as inflated.
        val text = holder.itemView.findViewById<TextView>(R.id.wallet_item_text) ?: return
        val context = text.context
        // The header mask takes the title text, the save count and the name text, in that order.
        // Any plain row other than the header or error row, such as the empty row, shows the
        // empty-offers text.
        when (item) {
            is WalletHeaderItem -> text.text = context.getString(R.string.wallet_header_mask,
                context.getString(item.title), item.saveCount, context.getString(item.name))
            is OfferListResponseHandler.ErrorItem -> {
                text.setText(R.string.generic_error)
                // A tap hands the retry to the error row's own callback; a null callback makes the
                // tap do nothing.
                text.setOnClickListener { item.onRetry?.invoke() }
            }
            else -> text.setText(R.string.wallet_offers_empty)
        }
    }
}
