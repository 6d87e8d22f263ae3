package com.zenmetix.android.feature.vpdquotes.paging

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.zenmetix.android.feature.vpdquotes.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.feature.vpdquotes.databinding.ItemRequiredToFunctionBinding
import com.zenmetix.android.feature.vpdquotes.models.RTF

/**
 * showAddButton defaults to true, so the add button shows unless a caller hides it.
 */
class RequiredToFunctionAdapter(
    private val rtfList: List<RTF>,
    private val showAddButton: Boolean = true,
    private val onAddBtnClick: (RTF) -> Unit
) : RecyclerView.Adapter<RequiredToFunctionAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return rtfList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(rtfList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = DataBindingUtil.inflate<ItemRequiredToFunctionBinding>(
            LayoutInflater.from(parent.context), R.layout.item_required_to_function,
            parent,
            false
        )
        return ItemViewHolder(view, parent.context)
    }

    inner class ItemViewHolder(
        private val binding: ItemRequiredToFunctionBinding,
        context: Context,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(rtf: RTF) {
            binding.setRtf(rtf)
            binding.titleText.apply {
                setOnClickListener {
                    // Reads binding.rtf at click time, so the callback gets the item currently
                    // bound after the holder is recycled.
                    binding.mRtf?.let { onAddBtnClick.invoke(it) }
                }
                // GONE rather than INVISIBLE, so a hidden button takes no layout space.
                visibility = if (showAddButton) View.VISIBLE else View.GONE
            }
            // Applies the new binding immediately so a recycled row never draws the previous
            // item's data.
            binding.executePendingBindings()
        }
    }
}
