package com.zenmetix.liftoff.chatui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.liftoff.chatui.ChatUIRecyclerViewAdapter
import com.zenmetix.liftoff.chatui.ChatUISession
import com.zenmetix.liftoff.chatui.model.ChatFloatingActionButtonParams

/**
 * Holds the arguments for ChatWindowBottomSheet so the call can be made later by invoking this
 * object; every value is passed through unchanged and in the same order.
 */
class ChatWindowBottomSheet4(
    private val modifier: Modifier,
    private val session: ChatUISession,
    private val topContent: @Composable () -> Unit,
    private val bottomContent: @Composable () -> Unit,
    private val adapter: ChatUIRecyclerViewAdapter,
    private val fabParams: ChatFloatingActionButtonParams,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ChatWindowBottomSheet(modifier, session, topContent, bottomContent, adapter, fabParams, onDismiss)
    }
}
