package com.zenmetix.liftoff.chatui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.liftoff.chatui.compose.PostComponentItem
import com.zenmetix.liftoff.chatui.model.CUIComponentModel

class ChatUIRecyclerViewAdapter(private val chatUiSession: ChatUISession) : RecyclerView.Adapter<ChatUIRecyclerViewAdapter.ChatComponentsItemViewHolder>() {

    companion object {
        object DIFF_CALLBACK : DiffUtil.ItemCallback<CUIComponentModel>() {
            override fun areItemsTheSame(
                oldItem: CUIComponentModel,
                newItem: CUIComponentModel
            ): Boolean {
                // Identity is componentId; two items sharing an id are treated as the same row and
                // may be animated as a move or change.
                return oldItem.componentId == newItem.componentId
            }

            override fun areContentsTheSame(
                oldItem: CUIComponentModel,
                newItem: CUIComponentModel
            ): Boolean {
                // Content equality rests only on lastUpdated, so a changed field without a new
                // lastUpdated is never rebound.
                return oldItem.lastUpdated == newItem.lastUpdated
            }
        }
    }

    /**
     * Diffing runs off the main thread; submitting a new list dispatches only the changed inserts,
     * removals and moves to this adapter, keyed by DIFF_CALLBACK.
     */
    val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatComponentsItemViewHolder {

        val context = parent.context
        val composeView = ComposeView(context)

        val holder = ChatComponentsItemViewHolder(composeView)
        return holder
    }

    override fun getItemCount(): Int {
        // Count comes from the differ's list, never from ChatUISession.components.
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ChatComponentsItemViewHolder, position: Int) {
        val currentComponentData = differ.currentList[position]
        // Each bind replaces the ComposeView content with the item at this position; a null entry
        // leaves the view empty.
        holder.composeView.setContent { currentComponentData?.let { PostComponentItem(it, chatUiSession) } }
    }

    inner class ChatComponentsItemViewHolder(
        val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView)
}
