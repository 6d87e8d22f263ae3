package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import com.zenmetix.liftoff.chatui.ChatUISession
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateCollector3(private val session: ChatUISession) :
    FlowCollector<ModalBottomSheetValue> {
    /**
     * Writes only when the flag would change, which avoids redundant state updates on repeated
     * values.
     */
    override suspend fun emit(state: ModalBottomSheetValue) {
        if (state == ModalBottomSheetValue.Hidden) {
            if (!session.isChatVisible.value) session.isChatVisible.value = true
        } else {
            // The unread count is reset only on the visible-to-not-visible transition, not on
            // every non-Hidden value.
            if (session.isChatVisible.value) {
                session.isChatVisible.value = false
                session.unreadCount.value = 0
            }
        }
    }
}
